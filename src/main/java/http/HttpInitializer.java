package http;

import android.content.Context;

/**
 * Settings of the request layer, set once by MyApp: the app context, debug logging, the timeout,
 * and the host setting that points the code's placeholder hosts at another server.
 */
public class HttpInitializer {

    /** The system property holding the server that stands for the placeholder hosts ("http://127.0.0.1:PORT"). */
    public static final String SERVER_PROPERTY = "app.server.url";

    /** The application context. */
    public static Context context;
    /** Whether requests and replies are logged. */
    public static boolean debug;
    /** Connect and read timeout in seconds. */
    public static int timeoutSeconds = 180;

    /** Keeps the app context, the debug flag and the timeout (seconds) for every request. */
    public static void initHttp(Context ctx, boolean isDebug, int timeout) {
        context = ctx == null ? null : ctx.getApplicationContext();
        debug = isDebug;
        timeoutSeconds = timeout;
    }

    /**
     * The URL to connect to for url. When the property {@link #SERVER_PROPERTY} is set, a URL on
     * one of the code's placeholder hosts (any host under the reserved ".example" name, e.g.
     * api.example, cms.vendor.example, downloads.example:90) becomes PROPERTY + "/" + host + path;
     * any other URL, or every URL without the property, stays as it is. Every request and file
     * download of the app goes through here.
     */
    public static String hostUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        start += 3;
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        String host = url.substring(start, end);
        int colon = host.indexOf(':');
        if (colon >= 0) {
            host = host.substring(0, colon);
        }
        if (!host.endsWith(".example")) {
            return url;
        }
        String rest = url.substring(end);
        if (!rest.startsWith("/")) {
            rest = "/" + rest;
        }
        return server + "/" + host + rest;
    }
}
