package app.autostart;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Reads whether one of this app's accessibility services is switched on in the system settings.
 */
public class AccessibilityUtil {

    /**
     * Whether the service with this class name is among the enabled accessibility services.
     */
    public static boolean isServiceEnabled(Context context, String serviceClassName) {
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
}
