/*
 * Sends the user to a system screen where this app can be allowed to start on its own, trying a
 * fixed list of settings activities per device family and falling back to DefaultGuideActivity
 * when none can be opened. Each start* method reads its own ComponentName array at the shared
 * startIndex, advances the index, and launches that component. If the launch throws, the method
 * calls itself to try the next entry. When the index reaches the array length it opens the default
 * guide instead. After a launch that does not throw, most methods also open a guide screen over
 * the settings page.
 */
package app.autostart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import common.Logger;
import app.util.ToastUtil;

import com.privevia.assemble.permission.guide.DefaultGuideActivity;
import com.privevia.assemble.permission.guide.HuaweiGuideActivity;
import com.privevia.assemble.permission.guide.VivoGuideActivity;

/**
 * All members are static. startIndex is shared by every start* method and is only ever incremented
 * in this class, so calls to two different start* methods without resetting it make the second one
 * begin partway into its array. For example, after two startHuawei attempts the index is 2, so
 * startMiui at once finds 2 >= 1 and opens the default guide.
 */
public class AutoStartLauncher {
    // 下一个待尝试的组件下标，各厂商共用
    public static int startIndex = 0;

    /**
     * 启动单开授权——华为ROM
     */
    public static void startHuawei(Context context){
        Logger.log("start index ："+startIndex);
        // This check ends the retry chain. Each failed attempt raises startIndex by one, so a
        // method makes at most length + 1 calls before reaching this branch.
        if(startIndex>= huaweiComponents.length){
            Logger.log("start over index out of array："+startIndex);
            // 打开默认引导页
            DefaultGuideActivity.start(context,true);
            // Returning here stops the chain. The caller's catch block then still shows its toast.
            return;
        }
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(huaweiComponents[startIndex]);
            // The index is advanced before startActivity so that a throwing launch still moves on.
            // For example, if index 0 throws, the catch recurses with startIndex already at 1.
            startIndex++;
            context.startActivity(intent);
            // 打开华为引导页
            Intent guideIntent = new Intent(context, HuaweiGuideActivity.class);
            guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This guide is opened only when the settings launch above returned without throwing.
            // An exception from either launch goes to the same catch block.
            context.startActivity(guideIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("Exception:"+e.getMessage());
            // The method retries with the next component. The toast below runs only after the
            // recursive call returns, so it appears once for each failed attempt, including the
            // last one that ended at the default guide.
            startHuawei(context);
            ToastUtil.showCenterLongToast("找到【自启动】权限并打开");
        }
    }
    /**
     * Array order is the order in which components are tried. With two entries, startHuawei makes
     * at most two launch attempts.
     */
    public static ComponentName[] huaweiComponents = {
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"),
    };

    /**
     * 启动单开授权——小米ROM
     */
    public static void startMiui(Context context){
        Logger.log("start index ："+startIndex);
        if(startIndex>= miuiComponents.length){
            Logger.log("start over index out of array："+startIndex);
            // 打开默认引导页
            DefaultGuideActivity.start(context,true);
            return;
        }
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(miuiComponents[startIndex]);
            startIndex++;
            // On success only the settings screen opens; startMiui starts no guide page
            // afterwards.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("Exception:"+e.getMessage());
            // With a single entry, this retry always reaches the index check and opens the default
            // guide.
            startMiui(context);
            ToastUtil.showCenterLongToast("找到【自启动】权限并打开");
        }
    }
    /**
     * There is one entry, so startMiui has only one component to try.
     */
    public static ComponentName[] miuiComponents = {
            new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
    };

    /**
     * 启动单开授权——OPPO ROM
     */
    public static void startOppo(Context context){
        Logger.log("start index ："+startIndex);
        if(startIndex>= oppoComponents.length){
            Logger.log("start over index out of array："+startIndex);
            // 打开默认引导页
            DefaultGuideActivity.start(context,true);
            return;
        }
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(oppoComponents[startIndex]);
            startIndex++;
            // After a launch that does not throw, DefaultGuideActivity is started with false,
            // whereas the exhausted-array path passes true.
            context.startActivity(intent);
            // 打开默认引导页
            DefaultGuideActivity.start(context,false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("Exception:"+e.getMessage());
            startOppo(context);
            ToastUtil.showCenterLongToast("找到【自启动】权限并打开");
        }
    }
    /**
     * There are four entries from three packages, tried from first to last.
     */
    public static ComponentName[] oppoComponents = {
            new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"),
            new ComponentName("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity"),
            new ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
            new ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity")
    };

    /**
     * 启动单开授权——Vivo ROM
     */
    public static void startVivo(Context context){
        Logger.log("start index ："+startIndex);
        if(startIndex>= vivoComponents.length){
            Logger.log("start over index out of array："+startIndex);
            // 打开默认引导页
            DefaultGuideActivity.start(context,true);
            return;
        }
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = vivoComponents[startIndex];
            intent.setComponent(componentName);
            startIndex++;
            context.startActivity(intent);
            // The guide is chosen by the class name of the component just launched. Only the entry
            // at index 1 matches exactly and gets VivoGuideActivity. The entry at index 3 has a
            // different package prefix, so it gets the default guide.
            String topActivity = componentName.getClassName();
            if(topActivity.equals("com.vivo.permissionmanager.activity.PurviewTabActivity")){
                // 打开Vivo引导页
                Intent guideIntent = new Intent(context, VivoGuideActivity.class);
                guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(guideIntent);
            }else{
                DefaultGuideActivity.start(context,false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("Exception:"+e.getMessage());
            startVivo(context);
            ToastUtil.showCenterLongToast("找到【自启动】权限并打开");
        }
    }
    /**
     * There are five entries, so startVivo makes up to five launch attempts before the default
     * guide.
     */
    public static ComponentName[] vivoComponents = {
            new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity"),
            new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"),
            new ComponentName("com.iqoo.secure", "com.iqoo.secure.safeguard.PurviewTabActivity"),
            new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),

    };

    /**
     * 启动单开授权——Samsung ROM
     */
    public static void startSamsung(Context context){
        Logger.log("start index ："+startIndex);
        if(startIndex>= samsungComponents.length){
            Logger.log("start over index out of array："+startIndex);
            // 打开默认引导页
            DefaultGuideActivity.start(context,true);
            return;
        }
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(samsungComponents[startIndex]);
            startIndex++;
            // The flow is the same as startOppo: on success the default guide opens with false.
            context.startActivity(intent);
            // 打开默认引导页
            DefaultGuideActivity.start(context,false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("Exception:"+e.getMessage());
            startSamsung(context);
            ToastUtil.showCenterLongToast("找到【自启动】权限并打开");
        }
    }
    /**
     * There are three entries across two packages.
     */
    public static ComponentName[] samsungComponents = {
            new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity"),
            new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm_cn.autorun.ui.AutoRunActivity"),
            new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity")
    };


}
