/*
 * Shows toasts from any thread. Each public method wraps the message and a short or long duration
 * in a CenterToastTask (centred) or a ToastTask (default position). It posts that task to the
 * shared ToastHandler, whose Handler runs it on the main looper. show, showMessage and
 * showCenterToast are aliases.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * @Description: Toast 工具类
 */
public class ToastUtil {
    /**
     * 居中显示吐司
     *
     * @param message
     */
    public static void showCenterShortToast(String message) {
        ToastHandler toastHandler = ToastHandler.getInstance();
        // post only queues the task, so the toast appears later even when called on the main
        // thread, and queued tasks run in posting order.
        toastHandler.handler.post(new CenterToastTask(toastHandler, message, Toast.LENGTH_SHORT));
    }

    /**
     * 长时间居中显示吐司
     * @param message
     */
    public static void showCenterLongToast(String message) {
        ToastHandler toastHandler = ToastHandler.getInstance();
        toastHandler.handler.post(new CenterToastTask(toastHandler, message, Toast.LENGTH_LONG));
    }

    /**
     * 显示短时间吐司
     * @param message
     */
    public static void showShortToast(String message) {
        ToastHandler toastHandler = ToastHandler.getInstance();
        toastHandler.handler.post(new ToastTask(toastHandler, message, Toast.LENGTH_SHORT));
    }

    /**
     * 显示长时间吐司
     * @param message
     */
    public static void showLongToast(String message) {
        ToastHandler toastHandler = ToastHandler.getInstance();
        toastHandler.handler.post(new ToastTask(toastHandler, message, Toast.LENGTH_LONG));
    }

    /**
     * Same as {@link #showShortToast(String)}.
     * @param message
     */
    public static void show(String message) {
        showShortToast(message);
    }

    /**
     * Same as {@link #showShortToast(String)}.
     * @param message
     */
    public static void showMessage(String message) {
        showShortToast(message);
    }

    /**
     * Same as {@link #showCenterShortToast(String)}.
     * @param message
     */
    public static void showCenterToast(String message) {
        showCenterShortToast(message);
    }

    /**
     * Lazily created, process-wide holder of a Handler bound to the main looper, so posted tasks
     * run on the UI thread whatever thread posts them.
     */
    public static class ToastHandler {
        public final Handler handler;
        public static ToastHandler instance;
        public ToastHandler() {
            handler = new Handler(Looper.getMainLooper());
        }

        public static ToastHandler getInstance() {
            // Double-checked: the unsynchronised check skips the lock once the instance exists,
            // and the second check inside the lock stops two racing threads from each creating
            // one.
            if (instance == null) {
                synchronized (ToastHandler.class) {
                    if (instance == null) {
                        instance = new ToastHandler();
                    }
                }
            }
            return instance;
        }
    }

}
