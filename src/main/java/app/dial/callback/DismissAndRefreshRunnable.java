package app.dial.callback;

import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;

/**
 * Runs on the main thread after numbers were imported: closes the loading dialog and reloads both
 * tabs with their counts.
 */
public class DismissAndRefreshRunnable implements Runnable {
    private final AutoDialTaskActivity activity;

    public DismissAndRefreshRunnable(AutoDialTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        activity.reloadData();
    }
}
