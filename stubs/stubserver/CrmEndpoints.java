package stubserver;

/**
 * Stand-in server endpoints of the area "CRM customers, follow records, filters, employees, exports" (see {@link StubServer}).
 */
public class CrmEndpoints {

    /** Registers this area's endpoints on the server. */
    public static void register(StubServer server) {
    }
}
