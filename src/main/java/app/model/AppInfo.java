package app.model;

import java.io.Serializable;

/**
 * Serializable, so every field added here must be serializable too; the three present are strings.
 */
public class AppInfo implements Serializable {

    public String name, url, imageUrl;

}
