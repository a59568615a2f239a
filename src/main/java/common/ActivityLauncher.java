package common;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * One-line helpers: start an activity by class, join texts, add a poster app entry.
 */
public class ActivityLauncher {

    /**
     * Starts an activity; from a non-activity context it starts in a new task.
     *
     * @param context context
     * @param cls     activity class
     */
    public static void start(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Same as {@link #start(Context, Class)}. */
    public static void startActivity(Context context, Class<?> cls) {
        start(context, cls);
    }

    /** Same as {@link #start(Context, Class)}. */
    public static void launch(Context context, Class<?> cls) {
        start(context, cls);
    }

    /**
     * Joins the texts of the parts.
     *
     * @param parts parts
     * @return joined text
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Adds an app (package, QR code, icon) to a screen's list as an instance of the screen's
     * inner class AppEntry(String, int, int).
     *
     * @param host        screen owning the inner AppEntry class
     * @param packageName app package
     * @param qrRes       QR code image
     * @param iconRes     launcher icon
     * @param list        list to add to
     * @param <T>         the AppEntry type
     */
    @SuppressWarnings("unchecked")
    public static <T> void addAppEntry(Object host, String packageName, int qrRes, int iconRes, List<T> list) {
        try {
            Class<?> entryClass = Class.forName(host.getClass().getName() + "$AppEntry");
            list.add((T) entryClass.getConstructor(host.getClass(), String.class, int.class, int.class)
                    .newInstance(host, packageName, qrRes, iconRes));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
