/*
 * Search screen that finds companies by one of three modes (company keyword, boss name or mobile
 * number), chosen with a row of tabs, and lists the results with checkboxes for adding them to the
 * CRM. Tab clicks in onClick set the shared searchType field, and the static search method reads
 * that field together with the input text and page to pick the request and its callback class.
 * Results fill ListAdapter inside RefreshNewRecyclerView. Each row keeps its checked state in the
 * item's isSelect flag, which drives the select-all label and the list handed to the CRM add
 * dialog.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CompanyBaseDO;
import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;
import com.jallavio.cloud_keyuan.ui.dialog.CrmAddDialog;

import app.crm.CompanyBaseSelectListener;
import app.crm.CustomerTransferHelper;
import app.dialog.MenuDialog;
import app.dialog.VipDialog;

import helper.IntentFactory;

import ui.listeners.FindCloseClickListener;
import ui.listeners.FindConfirmClickListener;
import ui.listeners.FindOperationCallback;
import ui.listeners.FindRefreshListener;
import ui.listeners.SearchEditorActionListener;
import ui.listeners.SearchTextWatcher;

import user.AppLogger;
import app.crm.UserSession;

import app.util.StatusBarUtil;
import app.util.ToastUtil;

import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks on the three tabs and on the add-to-CRM and more-menu buttons are handled by this class's
 * own onClick; the back button, confirm button, search box, refresh and select-all each get a
 * separate listener object built with this activity.
 */
public class FindActivity extends AppCompatActivity implements View.OnClickListener{
    public static final int INITIAL_PAGE = 0;
    /**
     * Self reference so that the static search method and the listener classes can reach the
     * activity as a context, for example when building VipDialog or MenuDialog.
     */
    public FindActivity activity;
    public ListAdapter adapter;
    public LoadingDialog loadingDialog;
    public EditText searchInput;
    public View companyTab;
    public TextView companyText;
    public View companyIndicator;
    public View bossTab;
    public TextView bossText;
    public View bossIndicator;
    public View mobileTab;
    public TextView mobileText;
    public View mobileIndicator;
    public TextView totalSizeText;
    public RefreshNewRecyclerView refreshRecyclerView;
    /**
     * Holds one of the three search_type_* strings once a tab has been clicked, and search
     * branches on it. It is first copied from the launch intent in onCreate.
     */
    public String searchType;
    public CheckBox selectAllCheckBox;
    public TextView confirmText;
    /**
     * Page number sent with every search request. It starts at INITIAL_PAGE and is passed
     * unchanged to whichever API method the mode selects.
     */
    public int page = INITIAL_PAGE;
    public View menuLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_find);
        StatusBarUtil.makeStatusBarTransparent(this);
        activity = this;

        // Initialize UI and set up listeners
        findViewById(R.id.iv_back).setOnClickListener(new FindCloseClickListener(this));
        confirmText = findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(new FindConfirmClickListener(this));
        searchInput = findViewById(R.id.et_search);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        companyTab = findViewById(R.id.ll_company);
        companyTab.setOnClickListener(this);
        companyText = findViewById(R.id.tv_company);
        companyIndicator = findViewById(R.id.view_company_indicator);

        bossTab = findViewById(R.id.ll_boss);
        bossTab.setOnClickListener(this);
        bossText = findViewById(R.id.tv_boss);
        bossIndicator = findViewById(R.id.view_boss_indicator);

        mobileTab = findViewById(R.id.ll_mobile);
        mobileTab.setOnClickListener(this);
        mobileText = findViewById(R.id.tv_mobile);
        mobileIndicator = findViewById(R.id.view_mobile_indicator);

        loadingDialog = new LoadingDialog(this);
        totalSizeText = findViewById(R.id.tv_total_size);
        refreshRecyclerView = findViewById(R.id.refreshRecyclerView);
        // The adapter is an inner class, so its rows can update selectAllCheckBox and open dialogs
        // from this activity directly.
        adapter = new ListAdapter(this);
        refreshRecyclerView.setListAdapter(adapter, new LinearLayoutManager(this));
        refreshRecyclerView.setOnRefreshListener(new FindRefreshListener(this));

        menuLayout = findViewById(R.id.rl_menu);
        findViewById(R.id.btn_add_crm).setOnClickListener(this);
        findViewById(R.id.btn_menu_more).setOnClickListener(this);
        selectAllCheckBox = findViewById(R.id.checkbox_select_all);
        selectAllCheckBox.setOnCheckedChangeListener(new FindSelectAllListener(this));

        // performClick routes through onClick, so the tab highlight, input hint and searchType are
        // all set in one place. If the extra is missing or matches none of the three values, no
        // tab is highlighted and searchType keeps the raw extra value.
        searchType = getIntent().getStringExtra("extra_search_type");
        if ("search_type_company".equals(searchType)) {
            companyTab.performClick();
        } else if ("search_type_boss".equals(searchType)) {
            bossTab.performClick();
        } else if ("search_type_mobile".equals(searchType)) {
            mobileTab.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab branch makes its own label black and the other two grey, shows only its own
        // indicator, sets the matching input hint and stores the mode in searchType.
        if (v.getId() == R.id.ll_company) {
            companyText.setTextColor(Color.parseColor("#FF000000"));
            bossText.setTextColor(Color.parseColor("#ADADAD"));
            mobileText.setTextColor(Color.parseColor("#ADADAD"));
            companyIndicator.setVisibility(View.VISIBLE);
            bossIndicator.setVisibility(View.INVISIBLE);
            mobileIndicator.setVisibility(View.INVISIBLE);
            searchInput.setHint("输入关键字，如北京建材公司等");
            searchType = "search_type_company";
        } else if (v.getId() == R.id.ll_boss) {
            companyText.setTextColor(Color.parseColor("#ADADAD"));
            bossText.setTextColor(Color.parseColor("#FF000000"));
            mobileText.setTextColor(Color.parseColor("#ADADAD"));
            companyIndicator.setVisibility(View.INVISIBLE);
            bossIndicator.setVisibility(View.VISIBLE);
            mobileIndicator.setVisibility(View.INVISIBLE);
            searchInput.setHint("输入老板姓名查企业");
            searchType = "search_type_boss";
        } else if (v.getId() == R.id.ll_mobile) {
            companyText.setTextColor(Color.parseColor("#ADADAD"));
            bossText.setTextColor(Color.parseColor("#ADADAD"));
            mobileText.setTextColor(Color.parseColor("#FF000000"));
            companyIndicator.setVisibility(View.INVISIBLE);
            bossIndicator.setVisibility(View.INVISIBLE);
            mobileIndicator.setVisibility(View.VISIBLE);
            searchInput.setHint("输入手机号查企业");
            searchType = "search_type_mobile";
        } else if (v.getId() == R.id.btn_add_crm) {
            // Login is checked before the selection, so a logged-out user gets the login toast
            // even when rows are ticked.
            if (!UserSession.isLogin()) {
                ToastUtil.showLongToast("请先登录");
                return;
            }
            // The selection is read from the items' isSelect flags at click time. The dialog
            // listener below receives this list together with the transfer helper, whose result is
            // reported through FindOperationCallback.
            List<CompanyBaseDO> selectedItems = adapter.getSelectedItems();
            if (selectedItems.size() == 0) {
                ToastUtil.showLongToast("请选择数据");
                return;
            }
            CustomerTransferHelper customerTransferHelper = new CustomerTransferHelper(this);
            customerTransferHelper.listener = new FindOperationCallback(this);

            CrmAddDialog crmAddDialog = new CrmAddDialog(this);
            crmAddDialog.listener = new CompanyBaseSelectListener(customerTransferHelper, selectedItems);
            crmAddDialog.show();
        } else if(v.getId() == R.id.btn_menu_more) {
            MenuDialog menuDialog = new MenuDialog(activity);
            menuDialog.listener = new FindActionHandler(this);
            menuDialog.show();
        }
    }

    /**
     * Returns with a toast before showing the loading dialog when the input is empty. For the boss
     * and mobile modes a non-VIP user is stopped after the dialog has been shown, so that dialog
     * is dismissed before VipDialog opens. Each mode passes isLoadMore to its own callback class:
     * FindPageCallback, FindPageRefreshCallback or FindPageAppendCallback.
     */
    public static void search(FindActivity activity, boolean isLoadMore) {
        String searchText = activity.searchInput.getText().toString();
        if (TextUtils.isEmpty(searchText)) {
            ToastUtil.showLongToast("请输入关键字");
            return;
        }
        activity.loadingDialog.show();
        AppLogger.log("找老板："+activity.searchInput.getText().toString());
        if ("search_type_company".equals(activity.searchType)) {
            // The company mode wraps the text as the only entry of company_keyword.list and sends
            // it as a fastjson string. For example, input "建材" becomes a one-element keyword list.
            FilterParamJsonDO filterParamJsonDO = new FilterParamJsonDO();
            filterParamJsonDO.company_keyword = new FilterParamJsonDO.CompanyKeyword();
            filterParamJsonDO.company_keyword.list = new ArrayList<>();
            filterParamJsonDO.company_keyword.list.add(searchText);
            String filterJson = JSON.toJSONString(filterParamJsonDO);
            Api api = new Api();
            api.searchESCompanyBase(filterJson, activity.page, new FindPageCallback(activity, isLoadMore));
        } else if ("search_type_boss".equals(activity.searchType)) {
            if (!UserSession.hasVipInfo()) {
                ToastUtil.showLongToast("此功能属于会员权益，请开通会员后使用");
                activity.loadingDialog.dismiss();
                VipDialog vipDialog = new VipDialog(activity.activity);
                vipDialog.show();
                return;
            }
            Api api = new Api();
            // The boss and mobile modes send the raw text instead of a JSON filter.
            api.searchESCompanyBaseByLegalPerson(searchText, activity.page, new FindPageRefreshCallback(activity, isLoadMore));
        } else if ("search_type_mobile".equals(activity.searchType)) {
            if (!UserSession.hasVipInfo()) {
                ToastUtil.showLongToast("此功能属于会员权益，请开通会员后使用");
                activity.loadingDialog.dismiss();
                VipDialog vipDialog = new VipDialog(activity.activity);
                vipDialog.show();
                return;
            }
            Api api = new Api();
            api.searchESCompanyBaseByMobilePhone(searchText, activity.page, new FindPageAppendCallback(activity, isLoadMore));
        }
    }

    /**
     * Row adapter over CompanyBaseDO items. The selection lives in each item's isSelect field
     * rather than in the adapter, so it stays with the data across recycling.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<CompanyBaseDO> {
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_company_base;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            View itemView = holder.getView(R.id.ll_itemview);
            TextView character = (TextView) holder.getView(R.id.tv_character);
            TextView companyName = (TextView) holder.getView(R.id.tv_company_name);
            TextView legalPerson = (TextView) holder.getView(R.id.tv_legal_person);
            TextView phone = (TextView) holder.getView(R.id.tv_phone);
            TextView web = (TextView) holder.getView(R.id.tv_web);
            TextView email = (TextView) holder.getView(R.id.tv_email);

            CheckBox checkbox = (CheckBox) holder.getView(R.id.checkbox_select);

            // Declared final because both anonymous listeners below capture this row's item.
            final CompanyBaseDO companyBase = items.get(position);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening details is a VIP feature. Otherwise the company name is passed as an
                    // extra, and province_code is converted to a string before it is put in the
                    // intent.
                    if (!UserSession.hasVipInfo()) {
                        VipDialog vipDialog = new VipDialog(activity);
                        vipDialog.show();
                        return;
                    }
                    String provinceCode = String.valueOf(companyBase.province_code);
                    Intent intent = IntentFactory.newIntent(context, SearchCompanyDetailActivity.class, "extra_company_name", companyBase.company_name);
                    intent.putExtra("extra_province_code", provinceCode);
                    context.startActivity(intent);
                }
            });

            // The old listener is cleared first because this holder may be recycled from another
            // row. Without this, setChecked would fire that listener and write the new state into
            // the previous row's item.
            checkbox.setOnCheckedChangeListener(null);
            checkbox.setChecked(companyBase.isSelect);
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    companyBase.isSelect = isChecked;
                    // Each change recounts the selection so the select-all label stays current.
                    updateSelectAllText();
                }
            });

            // The first character of the company name is shown as the row's letter badge.
            character.setText(companyBase.company_name.substring(0, 1));
            companyName.setText(companyBase.company_name);
            legalPerson.setText(companyBase.legal_person);
            // Both phone numbers are joined with ";", for example "A;B"; a single number is shown
            // alone, and "-" is shown when neither exists.
            if (!TextUtils.isEmpty(companyBase.telephone)) {
                if (TextUtils.isEmpty(companyBase.planephone)) {
                    phone.setText(companyBase.telephone);
                } else {
                    phone.setText(companyBase.telephone + ";" + companyBase.planephone);
                }
            } else if (!TextUtils.isEmpty(companyBase.planephone)) {
                phone.setText(companyBase.planephone);
            } else {
                phone.setText("-");
            }
            if (!TextUtils.isEmpty(companyBase.website)) {
                web.setText(companyBase.website);
            } else {
                web.setText("-");
            }
            if (!TextUtils.isEmpty(companyBase.email)) {
                email.setText(companyBase.email);
            } else {
                email.setText("-");
            }
        }

        /**
         * Builds a new list on each call, in adapter order, holding only the items whose isSelect
         * is true.
         */
        public List<CompanyBaseDO> getSelectedItems() {
            ArrayList<CompanyBaseDO> selectedItems = new ArrayList<>();
            for (CompanyBaseDO item : items) {
                if (item.isSelect) {
                    selectedItems.add(item);
                }
            }
            return selectedItems;
        }

        /**
         * Counts every checked item. For example, 3 checked items give the label "全选(3)", and 0
         * gives plain "全选".
         */
        public void updateSelectAllText() {
            int selectedCount = 0;
            for (CompanyBaseDO item : items) {
                if (item.isSelect) {
                    selectedCount++;
                }
            }
            if (selectedCount > 0) {
                selectAllCheckBox.setText("全选(" + selectedCount + ")");
            } else {
                selectAllCheckBox.setText("全选");
            }
        }
    }
}
