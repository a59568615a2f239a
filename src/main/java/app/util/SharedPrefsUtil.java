/*
 * Static get, put and remove helpers over the SharedPreferences file named by name, opened in mode
 * 0 from Logger.appContext on every call; getters return defaultValue when the key is absent.
 */
package app.util;

import common.Logger;

public class SharedPrefsUtil {

	public static void remove(String name, String key) {
		// commit writes to disk synchronously and blocks the calling thread; its success flag is
		// ignored in all four writers.
		Logger.appContext.
				getSharedPreferences(name, 0).
				edit().
				remove(key).
				commit();
	}

	/**
	 * If a value of another type is stored under the same key, the matching getter throws
	 * ClassCastException.
	 */
	public static int getInt(String name, String key, int defaultValue) {
		return Logger.appContext.
				getSharedPreferences(name, 0).
				getInt(key, defaultValue);
	}

	public static String getString(String name, String key, String defaultValue) {
		return Logger.appContext.
				getSharedPreferences(name, 0).
				getString(key, defaultValue);
	}

	public static boolean getBoolean(String name, String key,
			boolean defaultValue) {
		return Logger.appContext.
				getSharedPreferences(name, 0).
				getBoolean(key, defaultValue);
	}

	public static void putInt(String name, String key, int value) {
		 Logger.appContext.
				getSharedPreferences(name, 0).
				edit().
				putInt(key, value).
				commit();
	}

	public static void putString(String name, String key,
			String value) {
		 Logger.appContext.
				getSharedPreferences(name, 0).
				edit().
				putString(key, value).
				commit();
	}

	public static void putBoolean(String name,
			String key, boolean value) {
		 Logger.appContext.
				getSharedPreferences(name, 0).
				edit().
				putBoolean(key, value).
				commit();
	}

}
