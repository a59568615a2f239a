package common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.listener.PermissionCallback;
import permission.PermissionHelper;
import user.UserManager;

/**
 * App-wide static helpers: the application context, log output, the date formats the app stores
 * ("yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd"), runtime permission checks and requests, and a few
 * intents (share text, open an app or its store page).
 */
public class Logger {

    /** Log tag. */
    public static final String TAG = "cloud_keyuan";

    /** Date and time format the app stores. */
    public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Date format the app stores. */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /** Application context, set by MyApp.onCreate. */
    public static Context context;

    /** Application context read by the preference and toast helpers; MyApp sets it with context. */
    public static Context appContext;

    /** Name under which the native library hands out the 3DES key. */
    public static String keyName = "com.jallavio.cloud_keyuan";

    /** When false, debug lines are dropped. */
    public static boolean debugEnabled = true;

    /**
     * Writes an info line.
     *
     * @param message text
     */
    public static void log(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    /**
     * Writes an info line, formatted when arguments are given.
     *
     * @param message text or format
     * @param args    format arguments
     */
    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    /**
     * Writes a debug line, formatted when arguments are given.
     *
     * @param message text or format
     * @param args    format arguments
     */
    public static void debug(String message, Object... args) {
        if (debugEnabled) {
            Log.d(TAG, format(message, args));
        }
    }

    /**
     * Writes a debug line.
     *
     * @param message text
     */
    public static void d(String message) {
        debug(message);
    }

    /**
     * Writes a warning line.
     *
     * @param message text
     */
    public static void w(String message) {
        Log.w(TAG, message);
    }

    /**
     * Writes a warning line.
     *
     * @param message text
     */
    public static void warn(String message) {
        w(message);
    }

    /**
     * Writes an error line.
     *
     * @param message text
     */
    public static void logError(String message) {
        Log.e(TAG, message);
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args);
    }

    /**
     * Current date and time.
     *
     * @return "yyyy-MM-dd HH:mm:ss"
     */
    public static String now() {
        return formatDateTime(System.currentTimeMillis());
    }

    /**
     * Current date and time.
     *
     * @return "yyyy-MM-dd HH:mm:ss"
     */
    public static String currentTime() {
        return now();
    }

    /**
     * Current date and time.
     *
     * @return "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentTime() {
        return now();
    }

    /**
     * Current date and time, put in front of new task names.
     *
     * @return "yyyy-MM-dd HH:mm:ss"
     */
    public static String getTimestampPrefix() {
        return now();
    }

    /**
     * Today's date.
     *
     * @return "yyyy-MM-dd"
     */
    public static String getTodayDate() {
        return formatDate(System.currentTimeMillis());
    }

    /**
     * Start of today.
     *
     * @return "yyyy-MM-dd 00:00:00"
     */
    public static String getStartTime() {
        return getTodayDate() + " 00:00:00";
    }

    /**
     * End of today.
     *
     * @return "yyyy-MM-dd 23:59:59"
     */
    public static String getEndTime() {
        return getTodayDate() + " 23:59:59";
    }

    /**
     * Formats a time as date and time.
     *
     * @param millis epoch milliseconds
     * @return "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat(DATETIME_FORMAT, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Same as {@link #formatDateTime(long)}.
     *
     * @param millis epoch milliseconds
     * @return "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatDatetime(long millis) {
        return formatDateTime(millis);
    }

    /**
     * Formats a time as a date.
     *
     * @param millis epoch milliseconds
     * @return "yyyy-MM-dd"
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss".
     *
     * @param text date and time
     * @return epoch milliseconds, 0 when empty or unreadable
     */
    public static long parseDateTime(String text) {
        return parse(text, DATETIME_FORMAT);
    }

    /**
     * Same as {@link #parseDateTime(String)}.
     *
     * @param text date and time
     * @return epoch milliseconds
     */
    public static long parseDatetime(String text) {
        return parseDateTime(text);
    }

    /**
     * Same as {@link #parseDateTime(String)}.
     *
     * @param text date and time
     * @return epoch milliseconds
     */
    public static long parseMillis(String text) {
        return parseDateTime(text);
    }

    /**
     * Same as {@link #parseDateTime(String)}.
     *
     * @param text date and time
     * @return epoch milliseconds
     */
    public static long toMillis(String text) {
        return parseDateTime(text);
    }

    /**
     * Parses the date part ("yyyy-MM-dd") of a text.
     *
     * @param text date, possibly followed by a time
     * @return epoch milliseconds
     */
    public static long parseDate(String text) {
        return parse(text, DATE_FORMAT);
    }

    private static long parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            w("parse date failed: " + text);
            return 0;
        }
    }

    /**
     * Time left until a protection end time.
     *
     * @param endTime "yyyy-MM-dd HH:mm:ss"
     * @return e.g. "剩余2天3小时", or "已到期"
     */
    public static String formatTime(String endTime) {
        long left = parseDateTime(endTime) - System.currentTimeMillis();
        if (left <= 0) {
            return "已到期";
        }
        long hours = left / 3600000L;
        return "剩余" + hours / 24 + "天" + hours % 24 + "小时";
    }

    /**
     * Same as {@link #formatTime(String)}.
     *
     * @param endTime "yyyy-MM-dd HH:mm:ss"
     * @return time left
     */
    public static String formatLeftTime(String endTime) {
        return formatTime(endTime);
    }

    /**
     * Id of the logged-in user.
     *
     * @return user id
     */
    public static int getUserId() {
        return UserManager.getUser().id;
    }

    /**
     * Name of the logged-in user.
     *
     * @return nickname
     */
    public static String getUserName() {
        return UserManager.getUser().nickname;
    }

    /**
     * Whether a permission is granted.
     *
     * @param ctx        context
     * @param permission permission name
     * @return granted
     */
    public static boolean hasPermission(Context ctx, String permission) {
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether all permissions are granted.
     *
     * @param ctx         context
     * @param permissions permission names
     * @return all granted
     */
    public static boolean hasPermissions(Context ctx, String... permissions) {
        return PermissionHelper.hasPermissions(ctx, permissions);
    }

    /**
     * Asks for permissions; the callback hears granted when all are granted, else denied.
     *
     * @param ctx         an activity, or a context wrapping one
     * @param callback    result, may be null
     * @param permissions permission names
     */
    public static void requestPermissions(Context ctx, PermissionCallback callback, String... permissions) {
        PermissionHelper.requestPermissions(ctx, callback, permissions);
    }

    /**
     * Same as {@link #requestPermissions(Context, PermissionCallback, String...)}.
     *
     * @param activity    activity
     * @param callback    result
     * @param permissions permission names
     */
    public static void requestPermission(Activity activity, PermissionCallback callback, String... permissions) {
        PermissionHelper.requestPermissions(activity, callback, permissions);
    }

    /**
     * Runs the callback's granted branch once the permissions are granted.
     *
     * @param activity    activity
     * @param callback    work to run
     * @param permissions permission names
     */
    public static void runWithPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        PermissionHelper.requestPermissions(activity, callback, permissions);
    }

    /**
     * Opens the system share sheet with a text.
     *
     * @param ctx  context
     * @param text text to share
     */
    public static void share(Context ctx, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, "分享");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(chooser);
    }

    /**
     * Opens the app store page of a package.
     *
     * @param ctx         context
     * @param packageName package
     */
    public static void openStore(Context ctx, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            w("no app store: " + e.getMessage());
        }
    }

    /**
     * Starts an installed app, or opens its store page when it is missing.
     *
     * @param ctx         context
     * @param packageName package
     */
    public static void openApp(Context ctx, String packageName) {
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            openStore(ctx, packageName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
