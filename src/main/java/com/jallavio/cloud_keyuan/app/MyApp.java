/*
 * Application subclass that sets up process-wide services at start-up. It publishes itself in
 * static context fields, configures HTTP and the image loader, opens the local greenDAO database
 * and logs an open event. Consent-dependent steps read the stored privacy_policy/is_agree flag.
 * The crash handler and the map SDK's privacy agreement are set in onCreate only when that flag is
 * already true, and init repeats the same two steps for consent given later. Crash handling always
 * goes through one shared CrashHandler instance, which initCrashHandler refills on each call.
 */
package com.jallavio.cloud_keyuan.app;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;


import user.AppLogger;

import com.amap.api.maps.MapsInitializer;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import common.Logger;

import app.crash.CrashHandler;

import app.crm.DensityUtil;
import app.crm.UserSession;

import app.database.EntitySession;
import app.database.TableSchema;
import app.database.UpgradeOpenHelper;

import http.HttpInitializer;


import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import privacy.PrivacyPolicyDialog;

import org.greenrobot.greendao.AbstractDaoMaster;

import app.util.SharedPrefsUtil;

public class MyApp extends Application {
    /**
     * Set first in onCreate and null before it; initCrashHandler and init hand it to the crash
     * handler and the map SDK, so neither should run before onCreate.
     */
    public static Context appContext;

    /**
     * Makes the shared CrashHandler the default uncaught exception handler for every thread. User
     * id and phone are filled only while logged in and are otherwise empty strings.
     */
    public static void initCrashHandler() {
        String userId = "";
        String userPhone = "";
        if (UserSession.isLoggedIn()) {//登录状态才采集信息，未登录状态不采集
            userId = String.valueOf(UserSession.getUserId());
            userPhone = UserSession.getUserPhone();
        }
        // Created once and then reused, so later calls such as the one from init update the user
        // fields on the same object.
        if (CrashHandler.instance == null) {
            CrashHandler.instance = new CrashHandler();
        }
        CrashHandler crashHandler = CrashHandler.instance;
        crashHandler.userId = userId;
        crashHandler.userPhone = userPhone;
        crashHandler.context = appContext;
        // Read before the handler is replaced on the next line so that the previous default is
        // kept in defaultHandler.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    /**
     * Runs once the user agrees to the privacy policy (PrivacyPolicyDialog): installs the crash
     * handler, which onCreate installs only when the consent was stored before.
     */
    public static void init() {
        initCrashHandler();
        MapsInitializer.updatePrivacyAgree(appContext, true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        Logger.context = Logger.appContext = getApplicationContext();
        HttpInitializer.initHttp(appContext, false, 180);

        // The chained assignment gives all three app id fields of DensityUtil one value, and the
        // next line does the same for the two secret fields.
        DensityUtil.wxAppId = DensityUtil.appId = DensityUtil.WX_APP_ID = "YOUR_WX_APP_ID";
        DensityUtil.wxAppSecret = DensityUtil.appSecret = "YOUR_WX_APP_SECRET";
        // 3 threads at priority 3 in LIFO order (the newest requests run first), one size per image in
        // memory, a 50 MiB disk cache under MD5 file names.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(52428800) // 50 MiB
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDownloader(new BaseImageDownloader(this) {
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        // Images on the placeholder hosts come from where the host setting points.
                        return super.getStreamFromNetwork(HttpInitializer.hostUrl(imageUri), extra);
                    }
                })
                .build());
        AppLogger.logEvent("OPEN_APP");
        DialDataManager dataManager = DialDataManager.getInstance();
        // UpgradeOpenHelper opens lanyun_tuoke.db for writing. TableSchema then builds a session
        // with a per-session identity scope, and this is stored on the DialDataManager singleton
        // for the DAOs to use.
        SQLiteDatabase writableDatabase = new UpgradeOpenHelper(this, "lanyun_tuoke.db", null).getWritableDatabase();
        AbstractDaoMaster schema = new TableSchema(writableDatabase);
        dataManager.daoSession = (EntitySession) schema.newSession(IdentityScopeType.Session);
        // Touches the dialog class before the stored consent is read
        int privacyState = PrivacyPolicyDialog.state;
        // With consent already stored, the crash handler is installed now; otherwise it waits for
        // init.
        if (SharedPrefsUtil.getBoolean("privacy_policy", "is_agree", false)) {
            initCrashHandler();
        }
        // Any exception from the map SDK is only printed, so app start goes on without it. The
        // privacy notice is marked as shown before the stored consent is passed on.
        try {
            MapsInitializer.initialize(this);
            MapsInitializer.updatePrivacyShow(this, true, true);
            MapsInitializer.updatePrivacyAgree(this, SharedPrefsUtil.getBoolean("privacy_policy", "is_agree", false));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
