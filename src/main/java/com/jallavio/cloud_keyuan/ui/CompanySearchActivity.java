/*
 * Collects company search filters on one screen and, on confirm, turns them into a JSON string
 * that it passes to the results screen. onCreate binds the views and seeds the region part of
 * filterParamJson from cached province, city and county objects. It also builds one selector
 * fragment for each drawer-based filter, attaches a listener object to every selector view and
 * fragment, and starts a request for the filter options. Each listener object is built with this
 * activity, and the public fields are the shared state they can reach. onClick dispatches by view
 * id to back, reset, confirm, or opening one selector fragment in the right-hand drawer, and
 * confirm needs a province, plus a city for users without VIP info.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSON;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.CityDO;
import com.jallavio.cloud_keyuan.api.CountyDO;
import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.api.FilterParamsDO;
import com.jallavio.cloud_keyuan.api.ProvinceDO;
import com.jallavio.cloud_keyuan.ui.fragment.SelectCityFragment;
import com.jallavio.cloud_keyuan.ui.fragment.SelectCompanyTypeFragment;
import com.jallavio.cloud_keyuan.ui.fragment.SelectFinanceFragment;
import com.jallavio.cloud_keyuan.ui.fragment.SelectLicenseFragment;
import com.jallavio.cloud_keyuan.ui.fragment.SelectOpenDateFragment;
import com.jallavio.cloud_keyuan.ui.fragment.SelectRealMoneyFragment;
import com.jallavio.cloud_keyuan.ui.fragment.SelectRegMoneyFragment;
import com.jallavio.cloud_keyuan.ui.widget.MoreSelectView;
import com.jallavio.cloud_keyuan.ui.widget.SingleSelectView;

import java.util.ArrayList;

import common.ApiClient;
import user.AppLogger;
import cache.CacheStore;
import alert.AlertDialogBuilder;
import ui.listeners.AppSocialSelectListener;
import ui.listeners.CheckedChangeListener;
import ui.listeners.CityFragmentListener;
import ui.listeners.CompanyContactSelectListener;
import ui.listeners.CompanyCopyrightBrandListener;
import ui.listeners.CompanyFinanceListener;
import ui.listeners.CompanyIcpListener;
import ui.listeners.CompanyInsuredListener;
import ui.listeners.CompanyOpenDateListener;
import ui.listeners.CompanyOpenStatusListener;
import ui.listeners.CompanyPatentListener;
import ui.listeners.CompanyRealMoneyListener;
import ui.listeners.CompanyRegMoneyListener;
import ui.listeners.CompanySearchCheckListener;
import ui.listeners.CompanySoftwareCopyrightListener;
import ui.listeners.CompanyTypeFragmentListener;
import ui.listeners.CopyrightSelectListener;
import ui.listeners.FilterParamsCallback;
import ui.listeners.LicenseSelectListener;
import ui.listeners.WebSocialSelectListener;
import ui.listeners.WechatSelectListener;
import ui.listeners.WeiboSelectListener;
import dialog.LoadingDialog;
import common.Logger;
import app.crm.UserSession;
import app.util.AppExecutors;
import app.util.FragmentUtil;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

/**
 * 企业拓客搜索条件
 */
public class CompanySearchActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_MODE = 0;

    /**
     * Set to this in onCreate; inside anonymous listener classes 'this' names the listener, so
     * code there uses this field to reach the activity.
     */
    public CompanySearchActivity activityRef;

    public View resetButton, confirmButton;

    /**
     * Request object built by this screen and its listeners; created in onCreate before the cached
     * region is written into it, and serialized whole on confirm.
     */
    public FilterParamJsonDO filterParamJson;

    /**
     * Loading dialog handed to ApiClient.with for the filter-option request at the end of
     * onCreate.
     */
    public LoadingDialog presenter;

    // 位置筛选

    public SelectCityFragment cityFragment;

    /**
     * Shows the chosen region; the non-member dialog calls performClick on it to reopen the city
     * selector.
     */
    public TextView cityText;

    public CheckBox companyNameCheckBox;

    /**
     * Read from its checkbox once in onCreate; confirm decides the match mode from this boolean,
     * not from the checkbox itself.
     */
    public boolean companyNameOnly;

    public CheckBox scopeCheckBox;

    /**
     * Partner of companyNameOnly; the match mode on confirm depends on the pair of booleans.
     */
    public boolean scopeOnly;

    /**
     * Free-text keyword read on confirm and cleared on reset.
     */
    public EditText keywordEdit;

    // 工商资料筛选

    public TextView companyTypeText;

    /**
     * Each selector fragment is created once in onCreate and reused, so every opening of its
     * selector puts the same instance back in the drawer.
     */
    public SelectCompanyTypeFragment companyTypeFragment;

    public TextView regMoneyText;

    public SelectRegMoneyFragment regMoneyFragment;

    public TextView realMoneyText;

    public SelectRealMoneyFragment realMoneyFragment;

    public TextView openDateText;

    public SelectOpenDateFragment openDateFragment;

    public TextView financeText;

    public SelectFinanceFragment financeFragment;

    public TextView licenseText;

    public SelectLicenseFragment licenseFragment;

    /**
     * In-place selectors that need no drawer: they report through listener objects set in onCreate
     * and are emptied by clearSelection on reset.
     */
    public MoreSelectView contactSelectView;

    public MoreSelectView openStatusSelectView;

    public MoreSelectView insuredSelectView;

    public SingleSelectView brandSelectView;

    public SingleSelectView patentSelectView;

    public SingleSelectView softwareCopyrightSelectView;

    public SingleSelectView productCopyrightSelectView;

    public SingleSelectView icpSelectView;

    public SingleSelectView appSelectView;

    public SingleSelectView webSelectView;

    public SingleSelectView wechatSelectView;

    public SingleSelectView weiboSelectView;

    // filter param

    public FilterParamsDO filterParams;

    // 侧边栏
    public DrawerLayout drawerLayout;

    /**
     * Drawer pane that hosts the current selector fragment; its id is also the container id used
     * when the fragments are added.
     */
    public FrameLayout slideRightLayout;


    /**
     * Handles every clickable control registered in onCreate, dispatching on the view id; an id
     * that matches no branch does nothing.
     */
    @Override
    public void onClick(View view) {
        if (R.id.iv_back == view.getId()) {
            finish();
        } else if (R.id.btn_reset == view.getId()) {
            // Reset clears the request through filterParamJson.reset(), then restores each visible
            // control: drawer selectors show the placeholder label again and in-place views clear
            // themselves. The two match-mode checkboxes and their booleans keep their state.
            filterParamJson.reset();
            cityText.setText("选择");
            keywordEdit.setText("");
            companyTypeText.setText("选择");
            regMoneyText.setText("选择");
            realMoneyText.setText("选择");
            openDateText.setText("选择");
            contactSelectView.clearSelection();
            openStatusSelectView.clearSelection();
            insuredSelectView.clearSelection();
            brandSelectView.clearSelection();
            patentSelectView.clearSelection();
            productCopyrightSelectView.clearSelection();
            softwareCopyrightSelectView.clearSelection();
            icpSelectView.clearSelection();
            weiboSelectView.clearSelection();
            webSelectView.clearSelection();
            wechatSelectView.clearSelection();
            appSelectView.clearSelection();
            licenseText.setText("选择");
            financeText.setText("选择");
        } else if (R.id.btn_confirm == view.getId()) {
            StringBuilder descBuilder = new StringBuilder();

            FilterParamJsonDO.City city = filterParamJson.city;

            // Confirm cannot proceed without a province code; city is tested for null first so
            // that reading its field cannot throw.
            if (city == null || city.province_code == null) {
                ToastUtil.showCenterLongToast("请选择地区");
                return;
            }

            // Taken as typed with no trimming, so a keyword of only spaces counts as non-empty and
            // is sent.
            String keyword = keywordEdit.getText().toString();
            // Both boxes checked, or neither, means a plain keyword match. Exactly one checked
            // narrows the match to the company name or the business scope. With a non-empty
            // keyword, each branch sets its own field and nulls the other two, so the serialized
            // JSON carries one keyword field. With an empty keyword, all three keyword fields are
            // cleared.
            if (companyNameOnly && scopeOnly || !companyNameOnly && !scopeOnly) {
                // 关键词匹配
                if (!TextUtils.isEmpty(keyword)) {
                    FilterParamJsonDO.CompanyKeyword keywords = new FilterParamJsonDO.CompanyKeyword();
                    ArrayList<String> list = new ArrayList<>();
                    keywords.list = list;
                    list.add(keyword);
                    filterParamJson.company_keyword = keywords;
                    filterParamJson.company_name = null;
                    filterParamJson.company_scope = null;
                } else {
                    filterParamJson.company_keyword = null;
                    filterParamJson.company_name = null;
                    filterParamJson.company_scope = null;
                }
                // This match-mode toast, like the two below, shows on every confirm, even when the
                // keyword is empty.
                ToastUtil.showCenterLongToast("关键词匹配");
            } else if (companyNameOnly && !scopeOnly) {
                // 公司名称
                if (!TextUtils.isEmpty(keyword)) {
                    FilterParamJsonDO.CompanyName companyName = new FilterParamJsonDO.CompanyName();
                    ArrayList<String> list = new ArrayList<>();
                    companyName.list = list;
                    list.add(keyword);
                    filterParamJson.company_name = companyName;
                    filterParamJson.company_keyword = null;
                    filterParamJson.company_scope = null;
                } else {
                    filterParamJson.company_name = null;
                    filterParamJson.company_keyword = null;
                    filterParamJson.company_scope = null;
                }
                ToastUtil.showCenterLongToast("公司名称匹配");
            } else if (!companyNameOnly && scopeOnly) {
                // 经营范围
                if (!TextUtils.isEmpty(keyword)) {
                    FilterParamJsonDO.CompanyScope companyScope = new FilterParamJsonDO.CompanyScope();
                    ArrayList<String> list = new ArrayList<>();
                    companyScope.list = list;
                    list.add(keyword);
                    filterParamJson.company_scope = companyScope;
                    filterParamJson.company_name = null;
                    filterParamJson.company_keyword = null;
                } else {
                    filterParamJson.company_scope = null;
                    filterParamJson.company_name = null;
                    filterParamJson.company_keyword = null;
                }
                ToastUtil.showCenterLongToast("经营范围匹配");
            }

            // city is non-null here because of the early return above. Parts are joined with no
            // separator, then '-' and the keyword: province A, city B, no county and keyword k
            // give "AB-k", and with an empty keyword just "AB".
            if (filterParamJson.city != null) {
                if (!TextUtils.isEmpty(filterParamJson.city.province)) {
                    descBuilder.append(filterParamJson.city.province);
                }
                if (!TextUtils.isEmpty(filterParamJson.city.city)) {
                    descBuilder.append(filterParamJson.city.city);
                }
                if (!TextUtils.isEmpty(filterParamJson.city.county)) {
                    descBuilder.append(filterParamJson.city.county);
                }
                if (!TextUtils.isEmpty(keyword)) {
                    descBuilder.append("-");
                    descBuilder.append(keyword);
                }
            }

            // Serialized after the keyword fields are settled, so the JSON reflects the mode
            // chosen above; by default fastjson omits null fields from its output.
            String jsonParam = JSON.toJSONString(filterParamJson);

            AppLogger.info("企业拓客：" + jsonParam);

            // Users with VIP info go straight to the results screen at any region depth, including
            // a province alone.
            if (UserSession.hasVipInfo()) {
                String desc = descBuilder.toString();
                Intent intent = new Intent(this, CompanySearchResultActivity.class);
                intent.putExtra("extra_json", jsonParam);
                intent.putExtra("extra_desc", desc);
                startActivity(intent);
            } else {
                // Without VIP info a city code is required. Example: a cached province with no
                // cached city leaves city_code unset, so this dialog shows instead of the results
                // screen.
                if (TextUtils.isEmpty(filterParamJson.city.city_code)) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(activityRef);
                    builder.title = "会员提示";
                    builder.message = "非会员用户只能通过【城市】进行搜索，请选择城市后再搜索! 会员用户才能使用全国搜索！";
                    builder.positiveText = "选择城市";
                    builder.positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Re-enters onClick with the city view, which loads the city selector
                            // into the drawer and opens it.
                            cityText.performClick();
                        }
                    };
                    builder.negativeText = "开通会员";
                    builder.negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // activityRef is used because 'this' inside this anonymous listener is
                            // the listener, not the activity.
                            VipCenterActivity.start(activityRef);
                        }
                    };
                    builder.show();
                } else {
                    // Same launch as the member branch: extra_json carries the request and
                    // extra_desc the readable summary.
                    String desc = descBuilder.toString();
                    Intent intent = new Intent(this, CompanySearchResultActivity.class);
                    intent.putExtra("extra_json", jsonParam);
                    intent.putExtra("extra_desc", desc);
                    startActivity(intent);
                }
            }

        } else if (R.id.tv_select_city == view.getId()) {
            // The fragment currently in the drawer is removed by the shared tag, and then the
            // chosen fragment is added under that same tag into the drawer pane.
            FragmentUtil.removeFragment(getSupportFragmentManager(), "TAG_SLIDE_RIGHT");
            FragmentUtil.addFragment(getSupportFragmentManager(), cityFragment,
                    "TAG_SLIDE_RIGHT", R.id.layout_slide_right);
            // The drawer opens in a task posted 100 ms later instead of inside this click. Because
            // the drawer is locked closed, a call like this is the only way it opens.
            AppExecutors.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.openDrawer(slideRightLayout, true);
                }
            }, 100L);
        } else if (R.id.tv_select_company_type == view.getId()) {
            // Same remove, add and delayed-open sequence as the city selector, here with the
            // company type fragment.
            FragmentUtil.removeFragment(getSupportFragmentManager(), "TAG_SLIDE_RIGHT");
            FragmentUtil.addFragment(getSupportFragmentManager(), companyTypeFragment,
                    "TAG_SLIDE_RIGHT", R.id.layout_slide_right);
            AppExecutors.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.openDrawer(slideRightLayout, true);
                }
            }, 100L);
        } else if (R.id.tv_select_reg_money == view.getId()) {
            // Same drawer sequence for the registered-capital selector.
            FragmentUtil.removeFragment(getSupportFragmentManager(), "TAG_SLIDE_RIGHT");
            FragmentUtil.addFragment(getSupportFragmentManager(), regMoneyFragment,
                    "TAG_SLIDE_RIGHT", R.id.layout_slide_right);
            AppExecutors.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.openDrawer(slideRightLayout, true);
                }
            }, 100L);
        } else if (R.id.tv_select_real_money == view.getId()) {
            // Same drawer sequence for the real-money selector.
            FragmentUtil.removeFragment(getSupportFragmentManager(), "TAG_SLIDE_RIGHT");
            FragmentUtil.addFragment(getSupportFragmentManager(), realMoneyFragment,
                    "TAG_SLIDE_RIGHT", R.id.layout_slide_right);
            AppExecutors.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.openDrawer(slideRightLayout, true);
                }
            }, 100L);
        } else if (R.id.tv_select_open_date == view.getId()) {
            // Same drawer sequence for the open-date selector.
            FragmentUtil.removeFragment(getSupportFragmentManager(), "TAG_SLIDE_RIGHT");
            FragmentUtil.addFragment(getSupportFragmentManager(), openDateFragment,
                    "TAG_SLIDE_RIGHT", R.id.layout_slide_right);
            AppExecutors.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.openDrawer(slideRightLayout, true);
                }
            }, 100L);
        } else if (R.id.tv_select_finance == view.getId()) {
            // Same drawer sequence for the finance selector.
            FragmentUtil.removeFragment(getSupportFragmentManager(), "TAG_SLIDE_RIGHT");
            FragmentUtil.addFragment(getSupportFragmentManager(), financeFragment,
                    "TAG_SLIDE_RIGHT", R.id.layout_slide_right);
            AppExecutors.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.openDrawer(slideRightLayout, true);
                }
            }, 100L);
        } else if (R.id.tv_select_license == view.getId()) {
            // Last drawer selector; its branch works like the ones above.
            FragmentUtil.removeFragment(getSupportFragmentManager(), "TAG_SLIDE_RIGHT");
            FragmentUtil.addFragment(getSupportFragmentManager(), licenseFragment,
                    "TAG_SLIDE_RIGHT", R.id.layout_slide_right);
            AppExecutors.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.openDrawer(slideRightLayout, true);
                }
            }, 100L);
        }
    }

    /**
     * Steps run in order: views are looked up before listeners are attached, and filterParamJson
     * is created before the cached region is copied into it; the fragments must exist before any
     * selector click reaches onClick.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_company_search);

        StatusBarUtil.makeStatusBarTransparent(this);

        activityRef = this;

        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(this);

        resetButton = findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.layout_drawer);
        // LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open; only the openDrawer
        // calls in onClick open it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        slideRightLayout = (FrameLayout) findViewById(R.id.layout_slide_right);

        // 地区
        cityText = (TextView) findViewById(R.id.tv_select_city);
        cityText.setOnClickListener(this);

        companyNameCheckBox = (CheckBox) findViewById(R.id.checkbox_only_company_name);
        // The flag starts from the checkbox's initial state; the two checkboxes get different
        // listener classes, each built with this activity.
        companyNameOnly = companyNameCheckBox.isChecked();
        companyNameCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
        scopeCheckBox = (CheckBox) findViewById(R.id.checkbox_only_scrope);
        scopeOnly = scopeCheckBox.isChecked();
        scopeCheckBox.setOnCheckedChangeListener(new CompanySearchCheckListener(this));

        keywordEdit = (EditText) findViewById(R.id.et_company_keyword);

        // 工商资料
        companyTypeText = (TextView) findViewById(R.id.tv_select_company_type);
        companyTypeText.setOnClickListener(this);

        regMoneyText = (TextView) findViewById(R.id.tv_select_reg_money);
        regMoneyText.setOnClickListener(this);

        realMoneyText = (TextView) findViewById(R.id.tv_select_real_money);
        realMoneyText.setOnClickListener(this);

        openDateText = (TextView) findViewById(R.id.tv_select_open_date);
        openDateText.setOnClickListener(this);

        financeText = (TextView) findViewById(R.id.tv_select_finance);
        financeText.setOnClickListener(this);

        licenseText = (TextView) findViewById(R.id.tv_select_license);
        licenseText.setOnClickListener(this);

        contactSelectView = (MoreSelectView) findViewById(R.id.moreSelectView_contact);

        openStatusSelectView = (MoreSelectView) findViewById(R.id.moreSelectView_open_status);

        insuredSelectView = (MoreSelectView) findViewById(R.id.moreSelectView_insured);

        brandSelectView = (SingleSelectView) findViewById(R.id.sigleSelectView_brand);

        patentSelectView = (SingleSelectView) findViewById(R.id.sigleSelectView_patent);

        softwareCopyrightSelectView = (SingleSelectView) findViewById(R.id.sigleSelectView_software_copyright);

        productCopyrightSelectView = (SingleSelectView) findViewById(R.id.sigleSelectView_product_copyright);

        icpSelectView = (SingleSelectView) findViewById(R.id.sigleSelectView_icp);

        webSelectView = (SingleSelectView) findViewById(R.id.sigleSelectView_web);

        wechatSelectView = (SingleSelectView) findViewById(R.id.sigleSelectView_wechat);

        weiboSelectView = (SingleSelectView) findViewById(R.id.sigleSelectView_weibo);

        appSelectView = (SingleSelectView) findViewById(R.id.sigleSelectView_app);

        presenter = new LoadingDialog(this);
        filterParamJson = new FilterParamJsonDO();

        // 地区
        cityFragment = new SelectCityFragment();
        cityFragment.listener = new CityFragmentListener(this);
        // The earlier region choice is read from the shared cache under the keys provinceDO,
        // cityDO and countyDO, and any of them may be absent.
        CacheStore cacheStore = CacheStore.Holder.INSTANCE;
        final ProvinceDO provinceDO = (ProvinceDO) cacheStore.get("provinceDO");
        final CityDO cityDO = (CityDO) cacheStore.get("cityDO");
        final CountyDO countyDO = (CountyDO) cacheStore.get("countyDO");
        // The label joins the present parts with " > ", so province P and city C give "P > C";
        // with nothing cached the label is empty.
        StringBuilder builder = new StringBuilder();
        if (provinceDO != null) {
            builder.append(provinceDO.province);
        }
        if (cityDO != null) {
            builder.append(" > ");
            builder.append(cityDO.city);
        }
        if (countyDO != null) {
            builder.append(" > ");
            builder.append(countyDO.county);
        }
        Logger.debug("setOnSelectResultListener:" + builder);
        cityText.setText(builder);
        // A City object is always set, even with an empty cache, so on confirm the city null check
        // passes and the province code decides.
        filterParamJson.city = new FilterParamJsonDO.City();
        if (provinceDO != null) {
            filterParamJson.city.province_code = provinceDO.province_code;
            filterParamJson.city.province = provinceDO.province;
        }
        if (cityDO != null) {
            filterParamJson.city.city = cityDO.city;
            // City and county codes are stored as strings through String.valueOf, while
            // province_code is copied without conversion.
            filterParamJson.city.city_code = String.valueOf(cityDO.city_code);
        }
        if (countyDO != null) {
            filterParamJson.city.county = countyDO.county;
            filterParamJson.city.county_code = String.valueOf(countyDO.county_code);
        }

        // 工商资料
        companyTypeFragment = new SelectCompanyTypeFragment();
        // The fragments expose their callbacks under different field names; each one gets its own
        // listener class built with this activity.
        companyTypeFragment.listener = new CompanyTypeFragmentListener(this);

        regMoneyFragment = new SelectRegMoneyFragment();
        regMoneyFragment.callback = new CompanyRegMoneyListener(this);

        realMoneyFragment = new SelectRealMoneyFragment();
        realMoneyFragment.onRealMoneySelectListener = new CompanyRealMoneyListener(this);

        openDateFragment = new SelectOpenDateFragment();
        openDateFragment.callback = new CompanyOpenDateListener(this);

        financeFragment = new SelectFinanceFragment();
        financeFragment.onSelectFinanceListener = new CompanyFinanceListener(this);

        licenseFragment = new SelectLicenseFragment();
        licenseFragment.onLicenseSelectListener = new LicenseSelectListener(this);

        // Each in-place selector gets its own listener class, built with this activity, matching
        // the filter it edits.
        contactSelectView.setOnSelectListener(new CompanyContactSelectListener(this));
        openStatusSelectView.setOnSelectListener(new CompanyOpenStatusListener(this));
        insuredSelectView.setOnSelectListener(new CompanyInsuredListener(this));
        brandSelectView.setOnSelectListener(new CompanyCopyrightBrandListener(this));
        patentSelectView.setOnSelectListener(new CompanyPatentListener(this));
        icpSelectView.setOnSelectListener(new CompanyIcpListener(this));
        softwareCopyrightSelectView.setOnSelectListener(new CompanySoftwareCopyrightListener(this));
        productCopyrightSelectView.setOnSelectListener(new CopyrightSelectListener(this));
        appSelectView.setOnSelectListener(new AppSocialSelectListener(this));
        webSelectView.setOnSelectListener(new WebSocialSelectListener(this));
        wechatSelectView.setOnSelectListener(new WechatSelectListener(this));
        weiboSelectView.setOnSelectListener(new WeiboSelectListener(this));

        // Requests the available filter options while the loading dialog is used; the result goes
        // to FilterParamsCallback, which also holds this activity.
        ApiClient.with(presenter)
                .fetchConpanySearchParam(new FilterParamsCallback(this));

        AppLogger.info("企业拓客新版本");
    }

}
