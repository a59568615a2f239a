package app.market;

import android.content.Context;
import android.content.pm.PackageManager;

import common.Logger;
import user.AppLogger;

/**
 * Walks StoreConfig's package list in order and opens the app store for the first package that is
 * not installed. It then stops, so at most one store page opens. If every package is installed,
 * nothing happens.
 */
public class StoreOpener implements Runnable {

    public final StoreConfig config;
    public final Context context;
    public StoreOpener(StoreConfig config,Context context){
        this.config = config;
        this.context = context;
    }

    @Override
    public void run() {
        for (String packageName : config.storePackages) {
            PackageManager packageManager = context.getPackageManager();
            boolean installed = true;
            try {
                // Installation is tested by looking up package info; NameNotFoundException is the
                // only signal that the package is absent.
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            //为第一个未安装的包打开应用商店
            if(!installed){
                AppLogger.log("打开了应用商店："+packageName);
                Logger.openStore(context,packageName);
                // The loop stops after the first missing package, so the later entries are not
                // checked.
                break;
            }
        }
    }
}
