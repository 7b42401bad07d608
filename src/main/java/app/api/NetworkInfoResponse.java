package app.api;

/**
 * The body of ip-api.com's JSON answer, with just the fields the callbacks read; Gson fills them
 * by name.
 */
public class NetworkInfoResponse {

    public String isp, org, country, regionName, city, timezone;
    public double lat, lon;

}
