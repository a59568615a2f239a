package stubserver;

/**
 * Stand-in server endpoints of the area "company search, profiles, child lists, business data, supply and demand, data packages" (see {@link StubServer}).
 */
public class CompanyEndpoints {

    /** Registers this area's endpoints on the server. */
    public static void register(StubServer server) {
    }
}
