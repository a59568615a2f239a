/*
 * Runnable that shows a default-position toast with the stored message and duration using
 * Logger.appContext; ToastUtil posts it to the main looper.
 */
package app.util;

import android.widget.Toast;

import common.Logger;

public class ToastTask implements Runnable {
    public final String message;
    public final int duration;

    public ToastTask(ToastUtil.ToastHandler toastHandler, String message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(Logger.appContext, message, duration).show();
    }
}
