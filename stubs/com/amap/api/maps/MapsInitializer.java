package com.amap.api.maps;

import android.content.Context;

/**
 * Stand-in for AMap's map SDK initializer (AMap is a renderer and a service that can't be had here):
 * it keeps the privacy consent the app hands it and initializes nothing else.
 */
public class MapsInitializer {

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    /** Nothing to initialize in the stand-in. */
    public static void initialize(Context context) {
    }

    /** Records that the privacy text was shown (and contains AMap's clause). */
    public static void updatePrivacyShow(Context context, boolean shown, boolean containsPrivacy) {
        privacyShown = shown && containsPrivacy;
    }

    /** Records the user's privacy consent. */
    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }
}
