package stubserver;

/**
 * Stand-in server endpoints of the area "map places, nearby search, number segments" (see {@link StubServer}).
 */
public class MapEndpoints {

    /** Registers this area's endpoints on the server. */
    public static void register(StubServer server) {
    }
}
