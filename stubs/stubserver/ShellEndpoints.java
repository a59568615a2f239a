package stubserver;

/**
 * Stand-in server endpoints of the area "start: app config, user info, SMS codes, crash upload, banners, static pages" (see {@link StubServer}).
 */
public class ShellEndpoints {

    /** Registers this area's endpoints on the server. */
    public static void register(StubServer server) {
    }
}
