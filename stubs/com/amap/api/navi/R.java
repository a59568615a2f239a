package com.amap.api.navi;

/**
 * Stand-in: the resource ids of AMap's navigation SDK. The stand-in ships no resources, so each id is
 * 0 ("none"); app/util/FragmentUtil passes these as its transition animations, which 0 turns off.
 */
public final class R {

    private R() {
    }

    /** Attribute ids. */
    public static final class attr {

        private attr() {
        }

        /** Night-mode text colour (none). */
        public static final int nightModeTextColor = 0;
        /** Day-mode text colour (none). */
        public static final int dayModeTextColor = 0;
        /** Night-mode background (none). */
        public static final int nightModeBackGround = 0;
        /** Day-mode background (none). */
        public static final int dayModeBackGround = 0;
    }
}
