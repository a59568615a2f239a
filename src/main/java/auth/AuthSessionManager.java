package auth;

/**
 * Keeps the WeChat sign-in tokens that WXEntryActivity gets for the auth code, for the login
 * screen to read.
 */
public class AuthSessionManager {

    private static final AuthSessionManager INSTANCE = new AuthSessionManager();

    /** WeChat user id of the signed-in user, null before a sign-in. */
    public String openId;
    /** Access token of the sign-in. */
    public String accessToken;
    /** Token that renews the access token. */
    public String refreshToken;
    /** Scope the user granted. */
    public String scope;

    /** The one instance. */
    public static AuthSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the tokens of a WeChat sign-in.
     *
     * @param openId       WeChat user id
     * @param accessToken  access token
     * @param refreshToken refresh token
     * @param scope        granted scope
     */
    public void saveSession(String openId, String accessToken, String refreshToken, String scope) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.scope = scope;
    }
}
