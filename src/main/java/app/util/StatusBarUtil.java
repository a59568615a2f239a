/*
 * Switches the status-bar icon colour between dark and light and makes the status bar transparent.
 * setLightStatusBar picks a mechanism and passes it to setStatusBarMode as type 3, 0 or 1: the
 * standard SYSTEM_UI_FLAG_LIGHT_STATUS_BAR from API 23, otherwise reflection on MIUI window extra
 * flags or on Flyme's meizuFlags. setTransparent, setup and setLightMode are aliases.
 */
package app.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.RomUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @Description: 状态栏工具
 */
public class StatusBarUtil {

    /**
     * 设置状态栏字体图标为深色，需要 MIUIV6 以上
     *
     * @param activity needs to be translucent
     * @param dark true为暗色字符串
     * @return boolean 系统受支持并已执行设置返回true
     */
    public static boolean setLightStatusBar(Activity activity, boolean dark) {
        // The API check comes first, so on API 23 and later MIUI and Flyme devices also use the
        // standard flag; true is returned once any branch runs, without consulting
        // setStatusBarMode's result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarMode(activity, 3, dark);
        } else if (RomUtils.isXiaomi()) {
            setStatusBarMode(activity, 0, dark);
        } else if (RomUtils.isMeizu()) {
            setStatusBarMode(activity, 1,dark);
        } else {
            return false;
        }
        return true;
    }
    /**
     * 设置手机状态栏为 亮色、黑色字符
     * <p>
     * miui flyme 和 6.0 以上版本其他 Android
     *
     * @param darkMode true为暗色字符串
     */
    public static boolean setStatusBarMode(Activity activity, int statusBarType, boolean darkMode) {
        // Type 0 is MIUI, 1 is Flyme, and any other value uses the standard flag; each branch
        // returns true on success and falls through to false otherwise.
        switch (statusBarType) {
            case 0:
                //Miui 默认白色,此处可以设置为暗色
                try {
                    Window window = activity.getWindow();
                    Class clazz = activity.getWindow().getClass();
                    // On a ROM without this class, forName throws and the catch leads to false.
                    @SuppressLint("PrivateApi") Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(layoutParams);
                    // getDeclaredMethod searches only the window's runtime class, not its
                    // superclasses.
                    Method extraFlagField = clazz.getDeclaredMethod("setExtraFlags", int.class, int.class);
                    extraFlagField.setAccessible(true);
                    if (darkMode) {
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                    } else {
                        extraFlagField.invoke(window, 0, darkModeFlag);
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                //Flyme
                try {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    Field darkIconFlagField =
                            WindowManager.LayoutParams.class.getDeclaredField(
                                    "MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    @SuppressLint("SoonBlockedPrivateApi") Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkIconFlagField.setAccessible(true);
                    meizuFlagsField.setAccessible(true);
                    // The icon flag is a static constant, hence getInt(null), while meizuFlags
                    // belongs to this window's attributes instance.
                    int bit = darkIconFlagField.getInt(null);
                    int value = meizuFlagsField.getInt(params);
                    // Only that bit is set or cleared, so the other Meizu flags are kept; e.g.
                    // with value 0b100 and bit 0b1, dark gives 0b101 and light gives 0b100.
                    if (darkMode) {
                        value |= bit;
                    } else {
                        value &= ~bit;
                    }
                    // The changed attributes take effect only once they are written back with
                    // setAttributes.
                    meizuFlagsField.setInt(params, value);
                    activity.getWindow().setAttributes(params);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The standard flag needs API 23; below that, this branch returns false.
            default:
                //默认设置
                if (Build.VERSION.SDK_INT >=
                        Build.VERSION_CODES.M) {
                    View decorView = activity.getWindow().getDecorView();
                    if (decorView != null) {
                        int vis = decorView.getSystemUiVisibility();
                        // The light-status-bar flag requests dark icons. Other visibility flags
                        // are kept, and setSystemUiVisibility is skipped when nothing changed,
                        // though true is still returned.
                        if (darkMode) {
                            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        } else {
                            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        }
                        if (decorView.getSystemUiVisibility() != vis) {
                            decorView.setSystemUiVisibility(vis);
                        }
                        return true;
                    }
                }
                break;
        }
        return false;
    }
    /**
     * 设置透明状态
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void makeStatusBarTransparent(Activity activity) {
        int apiVersion = Build.VERSION.SDK_INT;
        // Later setStatusBarColor calls override this one: the final colour is transparent below
        // API 26 and white from API 26.
        activity.getWindow().setStatusBarColor(Color.WHITE);
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // This replaces every existing visibility flag, clearing any earlier light-status flag,
        // and lets content lay out under the status bar.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        //设置透明状态栏,这样才能让 ContentView 向上
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (apiVersion >= Build.VERSION_CODES.O) {
            // From API 26 the light flag is added back, giving dark icons on the white bar set
            // next.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * Same as {@link #makeStatusBarTransparent(Activity)}.
     */
    public static void setTransparent(Activity activity) {
        makeStatusBarTransparent(activity);
    }

    /**
     * Same as {@link #makeStatusBarTransparent(Activity)}.
     */
    public static void setup(Activity activity) {
        makeStatusBarTransparent(activity);
    }

    /**
     * Same as {@link #setLightStatusBar(Activity, boolean)}.
     */
    public static boolean setLightMode(Activity activity, boolean dark) {
        return setLightStatusBar(activity, dark);
    }
}
