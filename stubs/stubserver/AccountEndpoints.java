package stubserver;

/**
 * Stand-in server endpoints of the area "account: login, personal info, VIP, coupon, pay, share and withdrawal" (see {@link StubServer}).
 */
public class AccountEndpoints {

    /** Registers this area's endpoints on the server. */
    public static void register(StubServer server) {
    }
}
