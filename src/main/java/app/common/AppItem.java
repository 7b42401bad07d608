/*
 * Serializable holder for one listed app's name, link and logo URL.
 */
package app.common;

import java.io.Serializable;

public class AppItem implements Serializable {

    public String name, link, logoUrl;

}
