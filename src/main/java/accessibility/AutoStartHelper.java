package accessibility;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.autostart.AccessibilityUtil;

/**
 * The accessibility switch of the permission screen: whether a service of this app is on, and the
 * way to the system page where the user turns it on.
 */
public class AutoStartHelper {

    /**
     * Whether the accessibility service with this class name is switched on in the system
     * settings.
     */
    public static boolean isAccessibilityEnabled(Context context, String serviceClassName) {
        return AccessibilityUtil.isServiceEnabled(context, serviceClassName);
    }

    /** Opens the system accessibility settings, where the app's service is listed. */
    public static void openAccessibilitySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
