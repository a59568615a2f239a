package com.amap.api.services.core;

/**
 * Stand-in: AMap's search error type; only its code of a good answer is used.
 */
public class AMapException extends Exception {

    /** AMap's code of a good answer. */
    public static final int CODE_AMAP_SUCCESS = 1000;
}
