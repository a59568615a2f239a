/*
 * Lists package names in order; StoreOpener checks them one at a time.
 */
package app.market;

public class StoreConfig {
    public static StoreConfig instance;

    public String[] storePackages = {
            "com.privevia.xunjituoke",
            "com.jallavio.cloud_keyuan",
            "com.taltazo.hand_keyuan",
            "com.taltazo.keyuanbao",
            "com.taltazo.yijiantuoke"
    };
}
