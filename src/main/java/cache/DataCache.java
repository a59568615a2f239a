package cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import app.util.SharedPrefsUtil;

/**
 * JSON cache of server data (VIP info, company info) in the preferences sp_name_sharepref_cache_000.
 */
public class DataCache {

    /** Preferences file of the cache. */
    public static final String SP_NAME = "sp_name_sharepref_cache_000";

    private static final DataCache INSTANCE = new DataCache();

    /**
     * @return the shared cache
     */
    public static DataCache getInstance() {
        return INSTANCE;
    }

    /**
     * Reads a cached value.
     *
     * @param key  cache key
     * @param type value type
     * @param <T>  value type
     * @return the value, or null when absent or unreadable
     */
    public <T> T get(String key, TypeReference<T> type) {
        String json = SharedPrefsUtil.getString(SP_NAME, key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
