/*
 * Main screen with four bottom tabs built from three parallel arrays: fragment classes, icons and
 * titles. The tab title also serves as the tab id, which onTabChanged maps back to an index. Back
 * presses do not close the activity directly: they first run a DataSyncManager sync, and both of
 * its outcomes lead to exitApp. onResume refreshes session data and requests user info when logged
 * in, and onCreate shows a floating customer-service entry only for non-VIP users when a title is
 * configured.
 */
package com.jallavio.cloud_keyuan.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTabHost;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.share.ShareAppFragment;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.fragment.CrmFragment;
import com.jallavio.cloud_keyuan.ui.fragment.IndexFragment;
import com.jallavio.cloud_keyuan.ui.fragment.MineFragment;
import com.jallavio.cloud_keyuan.ui.fragment.ToolsFragment;
import com.jallavio.cloud_keyuan.util.DataSyncManager;

import config.AppConfig;


import http.HttpRequest;

import ui.listeners.ContactOptionsClickListener;

import common.Logger;

import app.market.StoreConfig;
import app.market.StoreOpener;

import userapi.UserInfoCallbackAdapterF;
import userapi.UserInfoTypeRef;
import userapi.SmsService;

import user.AppLogger;
import user.FailureCallback;
import app.crm.UserSession;

import app.util.AppExecutors;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

public class HomeActivity extends AppCompatActivity implements TabHost.OnTabChangeListener {
    public HomeActivity homeActivity;
    public FragmentTabHost tabHost;
    public View floatKefuLayout;
    public TextView floatKefuText;

    public static final int DEFAULT_CODE = 0;

    public int currentTab;
    /**
     * The three arrays are matched by index and must have the same order and length; onCreate
     * loops over fragmentClasses.length and indexes the other two arrays with it.
     */
    public Class fragmentClasses[] = new Class[]{
            IndexFragment.class,
            CrmFragment.class,
            ToolsFragment.class,
            MineFragment.class
    };
    public int[] tabIcons = {
            R.drawable.tab_index_selector,
            R.drawable.tab_customer_selector,
            R.drawable.tab_tools_selector,
            R.drawable.tab_mine_selector
    };
    /**
     * These titles also serve as the tab ids passed to newTabSpec, which onTabChanged compares
     * against.
     */
    public String[] tabTitles = {
            "拓客",
            "CRM",
            "触达",
            "我的"
    };

    /**
     * When the feature flag is on or the config value more_down equals "1", non-VIP users get a
     * StoreOpener task posted with zero delay, and finish is posted 300 ms later so it runs after
     * that task. Otherwise the activity finishes immediately.
     */
    public void exitApp() {
        boolean appDownOff = AppConfig.isFeatureOn() || "1".equals(AppConfig.getConfig("more_down"));
        if (appDownOff) {
            // Lazily create the shared store instance
            if (StoreConfig.instance == null) {
                // Double-checked creation of the shared StoreConfig, so concurrent callers create
                // only one instance.
                synchronized (StoreConfig.class) {
                    if (StoreConfig.instance == null) {
                        StoreConfig.instance = new StoreConfig();
                    }
                }
            }
            StoreConfig storeConfig = StoreConfig.instance;
            if (!UserSession.isVip()) {
                AppExecutors.postDelayed(new StoreOpener(storeConfig, this), 0);
            }
            AppExecutors.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        } else {
            finish();
        }
    }

    /**
     * Restyles every tab label at 13 size and gives only the current tab's label the selected
     * color.
     */
    public final void updateTabTextStyles(TabHost tabHost) {
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View view = tabHost.getTabWidget().getChildAt(i);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_title);
            tv_name.setTextSize(13);
            if (tabHost.getCurrentTab() == i) {
                tv_name.setTextColor(getResources().getColor(R.color.tab_text_color_selected));
            } else {
                tv_name.setTextColor(getResources().getColor(R.color.tab_text_color));
            }
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only closes the screen through exitApp once the sync
        // reports an error or completes.
        AppLogger.log("EXIT_APP");
        DataSyncManager dataSyncManager = new DataSyncManager(this);
        dataSyncManager.startSync(new DataSyncManager.SyncListener() {
            @Override
            public void onError(String message) {
                // An error message is shown only when it is non-empty, and the app exits either
                // way.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showLongToast(message);
                }
                exitApp();
            }

            @Override
            public void onComplete() {
                exitApp();
            }

            @Override
            public boolean shouldSkipDialog() {
                // Shows a syncing toast and returns false to the sync manager.
                ToastUtil.showLongToast("数据同步中");
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_home);
        StatusBarUtil.makeStatusBarTransparent(this);
        this.homeActivity = this;
        tabHost = findViewById(R.id.tabhost);
        FrameLayout tabcontent = findViewById(R.id.realtabcontent);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // Removes the dividers between the custom tab views.
        tabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < fragmentClasses.length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_tab_view, null);
            ImageView iconImageView = (ImageView) view.findViewById(R.id.iv_icon);
            iconImageView.setImageResource(tabIcons[i]);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_title);
            tv_name.setText(tabTitles[i]);
            tabSpec.setIndicator(view);
            tabHost.addTab(tabSpec, fragmentClasses[i], null);
        }
        tabHost.setOnTabChangedListener(this);
        // currentTab is 0 on a fresh create, so the first tab opens, and the labels are then
        // styled to match.
        tabHost.setCurrentTab(currentTab);
        updateTabTextStyles(tabHost);
        AppLogger.log("OPEN_INDEX");
        ShareAppFragment.SERVICE_PHONE = AppConfig.getServicePhone();
        floatKefuLayout = findViewById(R.id.ll_float_kefu);
        floatKefuText = findViewById(R.id.tv_float_kefu);
        // VIP users never see the floating entry. For others it is hidden when float_kefu_title is
        // empty; otherwise a tap opens contact options with the configured title, message and
        // phone.
        if (UserSession.hasVipInfo()) {
            floatKefuLayout.setVisibility(View.GONE);
        } else {
            String message = AppConfig.getConfig("float_kefu_msg");
            String title = AppConfig.getConfig("float_kefu_title");
            String phone = AppConfig.getKefuPhone();
            if (TextUtils.isEmpty(title)) {
                floatKefuLayout.setVisibility(View.GONE);
            } else {
                floatKefuText.setText(title);
                floatKefuLayout.setOnClickListener(new ContactOptionsClickListener(this, title, message, phone));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, before the login check, so VIP and company info are refreshed even
        // when logged out.
        UserSession.refreshVipInfo();
        UserSession.refreshCompanyInfo();
        UserSession.Callback callback = new UserSession.Callback() {};
        if (UserSession.isLogin()) {
            UserDO userDO = UserSession.getUser();
            String userId = String.valueOf(userDO.getId());
            String token = userDO.getToken();
            SmsService userService = new SmsService();
            FailureCallback failureCallback = new FailureCallback(callback);
            // The user-info request is sent only when both id and token are non-empty. Otherwise
            // the failure callback gets code -1 directly and no request is made.
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                HttpRequest request = HttpRequest.create("https://userapi.example/user/fetchUserInfo");
                request.addParam("user_id", userId);
                request.addParam("token", token);
                request.build();
                userService.request(request, new UserInfoTypeRef(userService), new UserInfoCallbackAdapterF(userService, failureCallback));
            } else {
                failureCallback.onFailure(-1, "查询用户信息失败，userId or token is empty");
            }
        } else {
            Logger.info("syncUserInfo: 还没有登录，无法更新用户信息");
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        Logger.info("tabId:" + tabId);
        updateTabTextStyles(tabHost);
        // Empty ids return after the restyle. An id matching no title leaves currentTab unchanged.
        if (TextUtils.isEmpty(tabId)) {
            return;
        }
        for (int i = 0; i < tabTitles.length; i++) {
            if (tabId.equals(tabTitles[i])) {
                currentTab = i;
                break;
            }
        }
    }
}
