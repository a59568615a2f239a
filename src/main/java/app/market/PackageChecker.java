/*
 * Reports whether a package has at least one activity the system can resolve, by querying the
 * PackageManager with an Intent limited to that package.
 */
package app.market;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class PackageChecker {

    /**
     * 是否安装了这个包
     */
    public static boolean hasLaunchActivity(Context context,String packageName){
        Intent intent = new Intent().setPackage(packageName);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        // A null or empty result means no launchable activity was found, and the method returns
        // false.
        if(list!=null && list.size()>=1) {
            return true;
        }else {
            return false;
        }
    }
}
