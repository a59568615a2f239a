package stubserver;

/**
 * Stand-in server endpoints of the area "dial, SMS, contact and WeChat tasks: phone status, OCR, export records, sync" (see {@link StubServer}).
 */
public class TaskEndpoints {

    /** Registers this area's endpoints on the server. */
    public static void register(StubServer server) {
    }
}
