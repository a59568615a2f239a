package com.privevia.assemble.jni;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in: the app's native key library (libnative, not in the repo). It hands TripleDesUtil a
 * 3DES key of its own, made up here and recovered from nowhere; the server stand-in reads the
 * encrypted fields with the same key. The app's real keys stay unknown.
 */
public class Native {

    /** The stand-in's own 24-byte 3DES key. */
    private static final byte[] KEY = "stand-in 3des key 24byte".getBytes(StandardCharsets.US_ASCII);

    /**
     * The 3DES key of the app named keyName; the stand-in has one key for every name.
     *
     * @param keyName the app's key name
     * @return a copy of the 24-byte key
     */
    public static byte[] getThreeDesKey(String keyName) {
        return KEY.clone();
    }

    /**
     * The 3DES key of this app (blucloud).
     *
     * @return a copy of the 24-byte key
     */
    public static byte[] getThreeDesKeyOfBluCloud() {
        return KEY.clone();
    }
}
