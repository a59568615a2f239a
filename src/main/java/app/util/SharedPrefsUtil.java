package app.util;

import common.Logger;

/**
 * Every method uses Logger.appContext with mode 0 (private), so it must be set before any call.
 * Writes use commit(), which blocks the caller until stored.
 */
public class SharedPrefsUtil {

	public static void remove2(String name, String key) {
		Logger.appContext.
				getSharedPreferences(name, 0).
				edit().
				remove(key).
				commit();
	}

	/**
	 * A missing key returns defaultValue. A key stored with another type throws
	 * ClassCastException.
	 */
	public static int getInt2(String name, String key, int defaultValue) {
		return Logger.appContext.
				getSharedPreferences(name, 0).
				getInt(key, defaultValue);
	}

	public static String getString2(String name, String key, String defaultValue) {
		return Logger.appContext.
				getSharedPreferences(name, 0).
				getString(key, defaultValue);
	}

	public static boolean getBoolean2(String name, String key,
			boolean defaultValue) {
		return Logger.appContext.
				getSharedPreferences(name, 0).
				getBoolean(key, defaultValue);
	}

	public static void putInt2(String name, String key, int value) {
		 Logger.appContext.
				getSharedPreferences(name, 0).
				edit().
				putInt(key, value).
				commit();
	}

	public static void putString2(String name, String key,
			String value) {
		 Logger.appContext.
				getSharedPreferences(name, 0).
				edit().
				putString(key, value).
				commit();
	}

	public static void putBoolean2(String name,
			String key, boolean value) {
		 Logger.appContext.
				getSharedPreferences(name, 0).
				edit().
				putBoolean(key, value).
				commit();
	}

	/** Same as {@link #getBoolean2(String, String, boolean)}. */
	public static boolean getBoolean(String name, String key, boolean defaultValue) {
		return getBoolean2(name, key, defaultValue);
	}

	/** Same as {@link #getString2(String, String, String)}. */
	public static String getString(String name, String key, String defaultValue) {
		return getString2(name, key, defaultValue);
	}

	/** Same as {@link #putBoolean2(String, String, boolean)}. */
	public static void putBoolean(String name, String key, boolean value) {
		putBoolean2(name, key, value);
	}

	/** Same as {@link #putString2(String, String, String)}. */
	public static void putString(String name, String key, String value) {
		putString2(name, key, value);
	}

}
