package app.crm;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;

import java.io.File;

import app.util.SharedPrefsUtil;
import common.Logger;

/**
 * Pixel conversion, local file paths, and the dial settings kept in the "user_infos" preferences;
 * it also holds the WeChat app id and secret that MyApp sets.
 */
public class DensityUtil {

    /** WeChat open-platform app id, set by MyApp. */
    public static String wxAppId;

    /** WeChat open-platform app secret, set by MyApp. */
    public static String wxAppSecret;

    /** WeChat app id as the WeChat entry activities read it; MyApp sets it with wxAppId. */
    public static String appId;

    /** WeChat app secret as the WeChat entry activities read it; MyApp sets it with wxAppSecret. */
    public static String appSecret;

    /** WeChat app id as the pay screen reads it; MyApp sets it with wxAppId. */
    public static String WX_APP_ID;

    /** Seconds after which a dial-back call hangs up. */
    public static int callLimitSeconds;

    /** Seconds an auto-dial session lasts. */
    public static int duration;

    /**
     * Position (from 1) of the next number an auto-dial countdown announces; DialingFragment sets
     * it from its currentIndex when a call goes ahead.
     */
    public static int dialIndex = 1;

    private static DensityUtil instance;

    /**
     * @return the shared instance
     */
    public static synchronized DensityUtil getInstance() {
        if (instance == null) {
            instance = new DensityUtil();
        }
        return instance;
    }

    /**
     * Converts dp to whole pixels with the screen density.
     *
     * @param dp value in dp
     * @return pixels
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Same as {@link #dp2px(float)}. */
    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /** Same as {@link #dp2px(float)}. */
    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    /** Same as {@link #dp2px(float)}. */
    public static int dipToPixels(float dp) {
        return dp2px(dp);
    }

    /** Same as {@link #dp2px(float)}. */
    public static int toPixels(float dp) {
        return dp2px(dp);
    }

    /** Same as {@link #dp2px(float)}. */
    public static int toPixelsAlt(float dp) {
        return dp2px(dp);
    }

    /** Same as {@link #dp2px(float)}. */
    public static int dpToPxRounded(float dp) {
        return dp2px(dp);
    }

    /**
     * Converts dp to pixels with the context's density.
     *
     * @param context context
     * @param dp      value in dp
     * @return pixels
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Same as {@link #dpToPx(Context, float)}. */
    public static int floatDpToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** Same as {@link #dpToPx(Context, float)}. */
    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Local path for a downloaded file: {@code <files dir>/download/<fileName>}; the directory is
     * made when missing.
     *
     * @param fileName file name
     * @return absolute path
     */
    public static String getDownloadPath(String fileName) {
        File dir = new File(Logger.appContext.getFilesDir(), "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    /** Same as {@link #getDownloadPath(String)}. */
    public static String getFilePath(String fileName) {
        return getDownloadPath(fileName);
    }

    /** Same as {@link #getDownloadPath(String)}. */
    public static String toLocalPath(String fileName) {
        return getDownloadPath(fileName);
    }

    /**
     * Whether the dial pad plays a sound per key (user_infos/keyboard_sound_open, on by default).
     *
     * @return sound on
     */
    public static boolean isKeyboardSoundOpen() {
        return SharedPrefsUtil.getBoolean("user_infos", "keyboard_sound_open", true);
    }

    /** Same as {@link #isKeyboardSoundOpen()}. */
    public static boolean isKeySoundEnabled() {
        return isKeyboardSoundOpen();
    }

    /** @param seconds hang-up limit of dial-back calls */
    public static void setCallLimit(int seconds) {
        callLimitSeconds = seconds;
    }

    /** @return hang-up limit of dial-back calls, in seconds */
    public static int getCallLimitSeconds() {
        return callLimitSeconds;
    }

    /** @param seconds length of an auto-dial session */
    public static void setDuration(int seconds) {
        duration = seconds;
    }

    /** @return position of the next number an auto-dial countdown announces */
    public static int getDialIndex() {
        return dialIndex;
    }

    /**
     * The user's default web-dial task id, kept per user under
     * user_infos/default_task_id_webdial_&lt;userId&gt;; a "&lt;name&gt;-网页点播" task is made when none is
     * stored or the stored one is gone.
     *
     * @return task id
     */
    public Long getWebDialTask() {
        String key = "default_task_id_webdial_" + Logger.getUserId();
        Long id = Logger.appContext.getSharedPreferences("user_infos", Context.MODE_PRIVATE).getLong(key, -1);
        if (id == -1 || DialDataManager.getInstance().getTaskById(id) == null) {
            id = DialDataManager.getInstance().createWebDialTask(Logger.getUserName() + "-网页点播");
            Logger.appContext.getSharedPreferences("user_infos", Context.MODE_PRIVATE).edit().putLong(key, id).commit();
        }
        return id;
    }

    /** Same as {@link #getWebDialTask()}. */
    public Long getDialParam() {
        return getWebDialTask();
    }

    /** Same as {@link #getWebDialTask()}. */
    public Long getDialSetting() {
        return getWebDialTask();
    }
}
