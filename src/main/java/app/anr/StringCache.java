package app.anr;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存容器
 */

public final class StringCache {
    /**
     * get and put lock on this map object, so every caller must share the same instance for the
     * lock to hold.
     */
    public static volatile ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<String, String>(8);
    public static boolean loaded = false;
    public static byte[] keyBytes = null;
    public static boolean initialized = false;

    public static final Integer VALUE_ONE = 1;
    public static final Integer VALUE_TWO = 2;
    public static final Integer VALUE_THREE = 3;
    public static final Integer VALUE_FOUR = 4;
    public static final Integer VALUE_FIVE = 5;

    /**
     * 获取缓存数据
     */
    public static String get(String key) {
        String ret = "";
        try {
            synchronized (cache) {
                if (cache == null) { return ret; }
                if (cache.containsKey(key)) {
                    ret = cache.get(key);
                }
            }
        } catch (Throwable ignored) {
        }
        return ret;
    }

    /**
     * 添加缓存数据
     */
    public static void put(String id, String virtualOid) {
        try {
            if ((TextUtils.isEmpty(id)) || (TextUtils.isEmpty(virtualOid))) { return; }
            synchronized (cache) {
                if (cache == null) {
                    cache = new ConcurrentHashMap<String, String>(8);
                }
                if (!cache.containsKey(id)) {
                    cache.put(id, virtualOid);
                }
            }
        } catch (Throwable loginfo) {
        }
    }
}
