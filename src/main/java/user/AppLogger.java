package user;

import android.util.Log;

/**
 * Event log of user actions (searches, opened pages, app start); lines go to the system log.
 */
public class AppLogger {

    /** Log tag. */
    public static final String TAG = "AppLogger";

    /**
     * Records a named event.
     *
     * @param event event name, e.g. "OPEN_APP"
     */
    public static void logEvent(String event) {
        Log.i(TAG, "event: " + event);
    }

    /**
     * Records an action.
     *
     * @param message text
     */
    public static void log(String message) {
        Log.i(TAG, message);
    }

    /**
     * Records an action.
     *
     * @param message text
     */
    public static void info(String message) {
        Log.i(TAG, message);
    }
}
