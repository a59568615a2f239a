package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Facts about this app (package, name, version, channel, device id) and opening WeChat.
 */
public class WeChatUtil {

    /** WeChat's package. */
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * @param context context
     * @return this app's package
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** Same as {@link #getPackageName(Context)}. */
    public static String getAppPackage(Context context) {
        return getPackageName(context);
    }

    /** Same as {@link #getPackageName(Context)}; it also prefixes the file provider authority. */
    public static String getAppId(Context context) {
        return getPackageName(context);
    }

    /**
     * @param context context
     * @return this app's label
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    /** Same as {@link #getAppName(Context)}. */
    public static String getName(Context context) {
        return getAppName(context);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * @param context context
     * @return version name, "" when unknown
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * @param context context
     * @return version code, 0 when unknown
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Install channel from the manifest meta-data "CHANNEL".
     *
     * @param context context
     * @return channel, "" when none
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @param context context
     * @return the device's Android id
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Same as {@link #getDeviceId(Context)}. */
    public static String getAccountName(Context context) {
        return getDeviceId(context);
    }

    /**
     * @param context context
     * @return text recommending this app
     */
    public static String getShareText(Context context) {
        return "推荐你使用" + getAppName(context);
    }

    /**
     * Opens WeChat, or says it is not installed.
     *
     * @param context context
     */
    public static void openWeChat(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            ToastUtil.showCenterShortToast("未安装微信");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Same as {@link #openWeChat(Context)}. */
    public static void openWechat(Context context) {
        openWeChat(context);
    }
}
