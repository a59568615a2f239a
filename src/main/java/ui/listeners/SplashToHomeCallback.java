/*
 * Leaves SplashActivity for HomeActivity when the data sync reports an error or asks whether to
 * skip its dialog. onComplete does nothing. Both acting paths start HomeActivity and then finish
 * the splash screen.
 */
package ui.listeners;

import android.content.Intent;

import com.jallavio.cloud_keyuan.ui.HomeActivity;
import com.jallavio.cloud_keyuan.ui.SplashActivity;
import com.jallavio.cloud_keyuan.util.DataSyncManager;

import common.Logger;

public class SplashToHomeCallback implements DataSyncManager.SyncListener {
    public final SplashActivity activity;

    public SplashToHomeCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onError(String message) {
        Logger.log("onFail: " + message);
        this.activity.startActivity(new Intent(this.activity, HomeActivity.class));
        this.activity.finish();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public boolean shouldSkipDialog() {
        // Navigation happens inside this query itself, and returning true answers that the dialog
        // is skipped.
        this.activity.startActivity(new Intent(this.activity, HomeActivity.class));
        this.activity.finish();
        return true;
    }
}
