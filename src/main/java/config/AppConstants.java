package config;

/**
 * Fixed addresses of the agreement pages.
 */
public class AppConstants {

    /** User agreement page. */
    public static final String AGREEMENT_URL = "http://cms.example/content/page?id=263";

    /** Privacy policy page. */
    public static final String privacyPolicy = "http://cms.example/content/page?id=264";

    /** Privacy policy page as the login screen links it. */
    public static final String address = privacyPolicy;
}
