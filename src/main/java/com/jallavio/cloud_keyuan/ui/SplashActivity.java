/*
 * The startup screen. onCreate sends the app-config request, makes sure a CrashHandler singleton
 * exists, uploads any crash report saved in shared preferences, then either goes on or shows the
 * privacy dialog, depending on stored consent. navigateNext sends a logged-out user to login and
 * starts a data sync after a successful login. A logged-in user gets the sync after a 1500 ms
 * delay. In both cases a SplashToHomeCallback receives the sync result.
 */
package com.jallavio.cloud_keyuan.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.user.login.ui.LoginV3Activity;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.util.DataSyncManager;

import config.AppConstants;
import common.Logger;
import app.crash.CrashConverterAdapter;
import app.crash.CrashHandler;
import app.crash.CrashReporter;
import app.crash.CrashTypeReference;
import app.crash.CrashUploadCallback;
import user.AppLogger;
import app.crm.UserSession;
import http.HttpRequest;
import config.ApiUrls;
import app.util.AppExecutors;
import app.util.DeviceInfoHelper;
import app.util.SharedPrefsUtil;
import app.util.StatusBarUtil;
import app.util.WeChatUtil;
import json.JsonBaseEntity;
import json.JsonConverterAdapter;
import json.JsonObjectTypeReference;
import privacy.PrivacyPolicyDialog;
import ui.listeners.SplashToHomeCallback;

/**
 *  启动页
 */
public class SplashActivity extends AppCompatActivity {

    public PrivacyPolicyDialog agreementDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarUtil.makeStatusBarTransparent(this);
        // The config request goes out before anything else in this method.
        loadAppConfig();
        AppLogger.log("开屏页");
        // Creates the singleton only when none exists, so crashHandler below is never null.
        if (CrashHandler.instance == null) {
            CrashHandler.instance = new CrashHandler();
        }
        CrashHandler crashHandler = CrashHandler.instance;
        // An empty string is the default, so when nothing is stored the upload block is skipped.
        String crashInfo = SharedPrefsUtil.getString("sp_name_crash_info", "sp_key_crash_info", "");
        // 上传上次保存的崩溃信息
        if (!TextUtils.isEmpty(crashInfo)) {
            // The upload carries the user id and phone held by the crash handler, device info,
            // package, app name, version code and name, and the stored crash text. Its result goes
            // through CrashConverterAdapter to a CrashUploadCallback that is given the crash
            // handler.
            String deviceInfo = DeviceInfoHelper.getDeviceInfo(crashHandler.context);
            CrashReporter crashReporter = new CrashReporter();
            String userId = crashHandler.userId;
            String userPhone = crashHandler.userPhone;
            CrashUploadCallback uploadCallback = new CrashUploadCallback(crashHandler);
            HttpRequest crashRequest = HttpRequest.create(crashReporter.url);
            String appPackage = WeChatUtil.getPackageName(Logger.appContext);
            String appName = WeChatUtil.getAppName(Logger.appContext);
            String versionCode = String.valueOf(WeChatUtil.getVersionCode(Logger.appContext));
            String versionName = WeChatUtil.getVersionName(Logger.appContext);
            crashRequest.addParam("user_id", userId);
            crashRequest.addParam("user_phone", userPhone);
            crashRequest.addParam("app_package", appPackage);
            crashRequest.addParam("app_name", appName);
            crashRequest.addParam("version_code", versionCode);
            crashRequest.addParam("version_name", versionName);
            crashRequest.addParam("device_info", deviceInfo);
            crashRequest.addParam("crash_info", crashInfo);
            crashReporter.request(crashRequest, new CrashTypeReference(crashReporter),
                    new CrashConverterAdapter(crashReporter, uploadCallback));
        }
        // Consent is read from key "is_agree" in store "privacy_policy". It defaults to false, so
        // a first launch always shows the dialog.
        if (SharedPrefsUtil.getBoolean("privacy_policy", "is_agree", false)) {
            navigateNext();
        } else {
            showAgreementDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void navigateNext() {
        // The logged-out path returns here, so the delayed sync below runs only for a user who is
        // already logged in.
        if (!UserSession.isLoggedIn()) {
            UserSession.openLogin(SplashActivity.this,
                    new LoginV3Activity.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            DataSyncManager dataSyncManager = new DataSyncManager(SplashActivity.this);
                            dataSyncManager.startSync(new SplashToHomeCallback(SplashActivity.this));
                        }
                    });
            return;
        }
        // The splash stays up for 1500 ms before the sync begins.
        AppExecutors.postDelayed(new Runnable() {
            @Override
            public void run() {
                DataSyncManager dataSyncManager = new DataSyncManager(SplashActivity.this);
                dataSyncManager.startSync(new SplashToHomeCallback(SplashActivity.this));
            }
        }, 1500);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the process is ended with status 1.
        System.exit(1);
    }

    /** 显示同意协议弹窗 */
    private void showAgreementDialog() {
        // Built once and reused on later calls.
        if (agreementDialog == null) {
            synchronized (SplashActivity.class) {
                if (agreementDialog == null) {
                    String disagreeText = "不同意";
                    agreementDialog = new PrivacyPolicyDialog(this,
                            disagreeText,
                            "http://cms.vendor.example/content/page?id=263",
                            AppConstants.privacyPolicy,
                            new SplashPrivacyCallback(this));
                }
            }
        }
        // Not cancelable, so back or an outside tap cannot dismiss it; the user has to use the
        // dialog's buttons.
        agreementDialog.setCancelable(false);
        agreementDialog.show();
    }

    /**
     * Called by the privacy dialog once the user agrees: goes on as a start with stored consent does.
     */
    public void onPrivacyAgreed() {
        navigateNext();
    }

    /**
     * The privacy dialog's listener: gives the dialog's buttons this activity.
     */
    public static class SplashPrivacyCallback implements PrivacyPolicyDialog.PrivacyListener {
        public SplashActivity activity;

        public SplashPrivacyCallback(SplashActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Posts the package name and the key "appConfig" to the config endpoint and logs both values.
     * The response is parsed through JsonObjectTypeReference into a fresh JsonBaseEntity by way of
     * JsonConverterAdapter.
     */
    private void loadAppConfig() {
        JsonBaseEntity jsonBaseEntity = new JsonBaseEntity();
        HttpRequest request = new HttpRequest(ApiUrls.build("http://cms.vendor.example/api/appConfigEncrypt"), 1);
        String packageName = WeChatUtil.getPackageName(Logger.appContext);
        request.addParam("package", packageName);
        request.addParam("key", "appConfig");
        Logger.log("package: " + packageName);
        Logger.log("key: " + "appConfig");
        Logger.log("loadAppConfig : " + request.getParams().toString());
        jsonBaseEntity.request(request, new JsonObjectTypeReference(jsonBaseEntity),
                new JsonConverterAdapter(jsonBaseEntity));
    }



}
