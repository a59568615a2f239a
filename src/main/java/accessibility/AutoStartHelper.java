package accessibility;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The system side of this app's accessibility services: whether one is switched on, and the
 * settings page where the user switches it on.
 */
public class AutoStartHelper {

    /**
     * Whether the service with this class name is among the enabled accessibility services.
     */
    public static boolean isAccessibilityEnabled(Context context, String serviceClassName) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        String service = context.getPackageName() + "/" + serviceClassName;
        for (String item : enabled.split(":")) {
            if (item.equalsIgnoreCase(service)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the system accessibility settings. */
    public static void openAccessibilitySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
