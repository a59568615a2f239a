/*
 * Runnable that shows a toast with the stored text and duration centred on screen, using
 * Logger.appContext; ToastUtil posts it to the main looper so it runs on the UI thread.
 */
package app.util;

import android.view.Gravity;
import android.widget.Toast;

import common.Logger;

public class CenterToastTask implements Runnable {
    public final String message;
    public final int duration;

    public CenterToastTask(ToastUtil.ToastHandler toastHandler, String message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(Logger.appContext, message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
