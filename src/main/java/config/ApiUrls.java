package config;

/**
 * The backend URLs as the code names them. Each method returns its URL as given; the request
 * layer (http.HttpInitializer.hostUrl) points the hosts at another server when set to.
 */
public class ApiUrls {

    /** The URL of an API call. */
    public static String resolve(String url) {
        return url;
    }

    /** Same as {@link #resolve}. */
    public static String build(String url) {
        return resolve(url);
    }

    /** Same as {@link #resolve}. */
    public static String getUrl(String url) {
        return resolve(url);
    }
}
