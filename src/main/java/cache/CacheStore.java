package cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import common.Logger;

/**
 * Object cache kept in memory and, for Serializable values, in files under the app's cache
 * directory, so values survive a restart.
 */
public class CacheStore {

    private final Map<String, Object> memory = new HashMap<>();

    /**
     * Holds the single instance.
     */
    public static class Holder {
        /** The shared store. */
        public static final CacheStore INSTANCE = new CacheStore();
    }

    private File fileOf(String key) {
        File dir = new File(Logger.appContext.getCacheDir(), "cache_store");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, Integer.toHexString(key.hashCode()));
    }

    /**
     * Reads a value.
     *
     * @param key key
     * @return value, or null when absent
     */
    public synchronized Object get(String key) {
        if (memory.containsKey(key)) {
            return memory.get(key);
        }
        File file = fileOf(key);
        Object value = null;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                value = in.readObject();
            } catch (Exception e) {
                Logger.w("CacheStore read failed: " + key);
            }
        }
        memory.put(key, value);
        return value;
    }

    /**
     * Stores a value; null removes it.
     *
     * @param key   key
     * @param value value
     */
    public synchronized void put(String key, Object value) {
        memory.put(key, value);
        File file = fileOf(key);
        if (!(value instanceof Serializable)) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            Logger.w("CacheStore write failed: " + key);
        }
    }
}
