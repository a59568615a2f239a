package com.jallavio.cloud_keyuan.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import adapter.DatabaseAdapter;

import user.AppLogger;

import app.anr.FastClickChecker;

import com.amap.api.maps.MapsInitializer;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import common.Logger;

import crash.CrashHandler;

import app.crm.DensityUtil;
import app.crm.UserSession;

import app.database.EntitySession;
import app.database.TableSchema;
import app.database.UpgradeOpenHelper;

import decode.BaseImageDecoder;

import diskcache.DiskCache;

import filename.FileNameGenerator;

import fuzzycache.FuzzyKeyCache;

import http.HttpInitializer;

import app.image.loader.ExecutorFactory;
import app.image.loader.ImageLoaderConfiguration;
import app.image.loader.TaskEngine;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import keys.KeyComparator;

import limitedcache.SizeLimitedDiskCache;

import log.LogUtils;

import memorycache.LruMemoryCache;

import naming.DefaultFileNameGenerator;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import privacy.PrivacyPolicyDialog;

import schema.Schema;

import unlimitedcache.UnlimitedDiskCache;

import app.util.SharedPrefsUtil;

/**
 * Application entry point: sets the shared context, configures ImageLoader and the DAO session,
 * and installs crash handling once privacy consent is stored.
 */
public class MyApp extends Application {
    public static Context appContext;

    /**
     * Installs the shared CrashHandler as the default uncaught-exception handler. appContext must
     * already be set, or the handler gets a null context.
     */
    public static void initCrashHandler() {
        String userId = "";
        String userPhone = "";
        if (UserSession.isLoggedIn()) {//登录状态才采集信息，未登录状态不采集
            userId = String.valueOf(UserSession.getUserId());
            userPhone = UserSession.getUserPhone();
        }
        // Created on the first call and reused afterwards, with its fields overwritten on each
        // call.
        if (CrashHandler.instance == null) {
            CrashHandler.instance = new CrashHandler();
        }
        CrashHandler crashHandler = CrashHandler.instance;
        Context context = appContext;
        crashHandler.userId = userId;
        crashHandler.userPhone = userPhone;
        crashHandler.context = context;
        // The previous default handler is stored on the crash handler before it is replaced.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because initCrashHandler and the later startup steps read appContext.
        appContext = this;
        Logger.context = Logger.appContext = getApplicationContext();
        HttpInitializer.initHttp(appContext, false, 180);

        DensityUtil.wxAppId = DensityUtil.appId = DensityUtil.WX_APP_ID = "YOUR_WX_APP_ID";
        DensityUtil.wxAppSecret = DensityUtil.appSecret = "YOUR_WX_APP_SECRET";
        ImageLoaderConfiguration.ConfigBuilder builder = new ImageLoaderConfiguration.ConfigBuilder(this);
        // These warnings fire only when the builder already holds executors or a disk cache. The
        // same checks repeat before each related setting.
        if (builder.taskExecutor != null || builder.cachedTaskExecutor != null) {
            LogUtils.log(5, null,
                    "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder.threadPriority = 3;
        builder.denyMultipleSizesInMemory = true;
        FastClickChecker nameGenerator = new FastClickChecker();
        if (builder.diskCache != null) {
            LogUtils.log(5, null, "diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        builder.fileNameGenerator = nameGenerator;
        if (builder.diskCache != null) {
            LogUtils.log(5, null, "diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        builder.diskCacheSize = 52428800; // 50 MiB
        QueueProcessingType type = QueueProcessingType.LIFO;
        if (builder.taskExecutor != null || builder.cachedTaskExecutor != null) {
            LogUtils.log(5, null,
                    "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder.processingType = type;
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Both executors use 3 threads with the priority and LIFO order set above, so the newest
        // requests run first. An executor that is already set is kept and flagged as custom.
        if (builder.taskExecutor == null) {
            builder.taskExecutor = ExecutorFactory.createExecutor(3, builder.threadPriority, builder.processingType);
        } else {
            builder.customExecutor = true;
        }
        if (builder.cachedTaskExecutor == null) {
            builder.cachedTaskExecutor = ExecutorFactory.createExecutor(3, builder.threadPriority, builder.processingType);
        } else {
            builder.customCachedExecutor = true;
        }
        if (builder.diskCache == null) {
            // The name generator was assigned above, so this default applies only if that
            // assignment is removed.
            if (builder.fileNameGenerator == null) {
                builder.fileNameGenerator = new DefaultFileNameGenerator();
            }
            Context context = builder.context;
            FileNameGenerator fileNameGenerator = builder.fileNameGenerator;
            long cacheSize = builder.diskCacheSize;
            File cacheDir = Logger.getCacheDirectory(context, false);
            File reserveDir = new File(cacheDir, "uil-images");
            // If the uil-images subfolder cannot be created, the cache directory itself becomes
            // the reserve directory.
            if (!reserveDir.exists() && !reserveDir.mkdir()) {
                reserveDir = cacheDir;
            }
            DiskCache diskCache = null;
            // A size of 0 or less skips the limited cache. The 50 MiB set above means it is always
            // attempted.
            if (cacheSize > 0L) {
                File individualDir = Logger.getCacheDirectory(context, true);
                File imageDir = new File(individualDir, "uil-images");
                File limitedDir = !imageDir.exists() && !imageDir.mkdir() ? individualDir : imageDir;
                try {
                    diskCache = new SizeLimitedDiskCache(limitedDir, reserveDir, fileNameGenerator, cacheSize, 0);
                } catch (IOException ex) {
                    LogUtils.logError(ex);
                }
            }
            // Falls back to an unlimited cache when no size is set or the limited one cannot be created
            if (diskCache == null) {
                File individualDir = Logger.getCacheDirectory(context, true);
                diskCache = new UnlimitedDiskCache(individualDir, reserveDir, fileNameGenerator);
            }
            builder.diskCache = diskCache;
        }
        if (builder.memoryCache == null) {
            Context context = builder.context;
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            int memoryClass = activityManager.getMemoryClass();
            // 0x100000 is the large-heap bit of ApplicationInfo.flags. When it is set, the larger
            // memory class sizes the cache.
            boolean largeHeap = (context.getApplicationInfo().flags & 0x100000) != 0;
            // One eighth of the heap class, converted to bytes. For example, a 256 MB class gives
            // 256 * 1048576 / 8 = 33554432 bytes (32 MiB). The int product stays in range only for
            // classes below 2048 MB.
            int memoryCacheSize = (largeHeap ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            builder.memoryCache = new LruMemoryCache(memoryCacheSize);
        }
        if (builder.denyMultipleSizesInMemory) {
            // denyMultipleSizesInMemory is set to true above, so the LRU cache is always wrapped
            // here.
            builder.memoryCache = new FuzzyKeyCache(builder.memoryCache, new KeyComparator(), 1);
        }
        if (builder.imageDownloader == null) {
            Context context = builder.context;
            builder.imageDownloader = new BaseImageDownloader(context);
        }
        if (builder.imageDecoder == null) {
            builder.imageDecoder = new BaseImageDecoder(false);
        }
        if (builder.displayOptions == null) {
            builder.displayOptions = new DisplayImageOptions.Builder().build();
        }
        ImageLoaderConfiguration config = new ImageLoaderConfiguration(builder, null);
        // Only the first configuration takes effect. A later call leaves engine and configuration
        // untouched and only logs a warning.
        synchronized (imageLoader) {
            if (imageLoader.configuration == null) {
                LogUtils.logMessage("Initialize ImageLoader with configuration");
                imageLoader.engine = new TaskEngine(config);
                imageLoader.configuration = config;
            } else {
                LogUtils.log(5, null,
                        "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
            }
        }
        AppLogger.logEvent("OPEN_APP");
        DialDataManager dataManager = DialDataManager.getInstance();
        // Opens or upgrades lanyun_tuoke.db synchronously on the main thread during startup.
        SQLiteDatabase writableDatabase = new UpgradeOpenHelper(this, "lanyun_tuoke.db", null).getWritableDatabase();
        Schema schema = new TableSchema(writableDatabase);
        // The Session identity scope makes greenDAO return the same entity object for the same key
        // within this session.
        dataManager.daoSession = new EntitySession((DatabaseAdapter) schema.database, IdentityScopeType.Session,
                (Map) schema.daoConfigMap);
        // Touches the dialog class before the stored consent is read
        int privacyState = PrivacyPolicyDialog.state;
        // The crash handler is installed only when the stored consent flag is true. Without it, no
        // handler is set on this launch.
        if (SharedPrefsUtil.getBoolean("privacy_policy", "is_agree", false)) {
            initCrashHandler();
        }
        // Any failure in map setup is only printed, so onCreate still completes.
        try {
            MapsInitializer.initialize(this);
            MapsInitializer.updatePrivacyShow(this, true, true);
            MapsInitializer.updatePrivacyAgree(this, true);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
