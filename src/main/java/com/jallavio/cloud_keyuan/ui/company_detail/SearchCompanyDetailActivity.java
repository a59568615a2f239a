/*
 * Builds a company detail screen: a header, a block of registration fields and a long set of rows
 * that each have a container, an icon and a number view. onCreate inflates the layout and stores
 * each view in a public field. It then attaches click listeners to the back view and the
 * btn_add_crm button. Last, it reads the company name and province code from the intent and starts
 * one searchCompanyDetail request. The activity passes itself to both listeners and to
 * CompanyDetailCallback, so they can reach the same public fields. parseIntOrDefault converts a
 * numeric string to an int, with -1 as the fallback.
 */
package com.jallavio.cloud_keyuan.ui.company_detail;

import common.ApiClient;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;

import app.companydetail.CompanyDetailCallback;
import app.companydetail.CompanyDetailOperationClickListener;
import app.companydetail.SearchCompanyDetailCloseListener;

import app.util.StatusBarUtil;

import dialog.LoadingDialog;

public class SearchCompanyDetailActivity extends AppCompatActivity {
    /**
     * Self-reference, typed with the full class name, passed to both click listeners and to the
     * detail callback.
     */
    public com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity activity;
    public LoadingDialog loadingDialog;
    public CompanyGongshangDO companyInfo;
    public String companyName;
    /**
     * Held as a String and read with getStringExtra, so the launching intent must put this extra
     * as a String; the list screens read the same key with getIntExtra.
     */
    public String provinceCode;

    public static final int FIRST_PAGE = 0;

    // Insert
    public View addCrmButton;

    // Top
    public View backView;

    /**
     * Header views; like every view field here, they stay null until onCreate has looked them up.
     */
    public android.widget.TextView titleView;
    public android.widget.TextView letterView;
    public android.widget.TextView companyNameView;
    public android.widget.TextView companyStatusView;
    public android.widget.TextView companyTypeTopView;
    public android.widget.TextView companyDescView;
    public android.widget.TextView companyPhoneView;
    public android.widget.TextView companyEmailView;
    public android.widget.TextView regAddressView;

    // Content
    public android.widget.TextView legalPersonView;
    /**
     * Registration field views; this class only looks them up and sets no text on them.
     */
    public android.widget.TextView taxCodeView;
    public android.widget.TextView orgNoView;
    public android.widget.TextView licenseNoView;
    public android.widget.TextView regMoneyView;
    public android.widget.TextView realMoneyView;
    public android.widget.TextView socialCreditCodeView;
    public android.widget.TextView regOrgView;
    public android.widget.TextView openTimeView;
    public android.widget.TextView startDateView;
    public android.widget.TextView companyTypeView;
    public android.widget.TextView administrativeView;
    public android.widget.TextView annualDateView;
    public android.widget.TextView oldNameView;
    public android.widget.TextView industryView;
    public android.widget.TextView scopeView;

    // Data
    public View brandRow;
    /**
     * Each row below uses three fields: the container (rl_ ID), its icon (iv_..._icon ID) and its
     * number text (tv_..._num ID). Adding a row means adding all three fields, the matching
     * lookups in onCreate and the IDs in the layout.
     */
    public ImageView brandIcon;
    public TextView brandNumView;
    public View patentRow;
    public ImageView patentIcon;
    public TextView patentNumView;
    public View softwareRow;
    public ImageView softwareIcon;
    public TextView softwareNumView;
    public View productRow;
    public ImageView productIcon;
    public TextView productNumView;
    public View icpRow;
    public ImageView icpIcon;
    public TextView icpNumView;
    public View wechatRow;
    public ImageView wechatIcon;
    public TextView wechatNumView;
    public View weiboRow;
    public ImageView weiboIcon;
    public TextView weiboNumView;
    public View appRow;
    public ImageView appIcon;
    public TextView appNumView;
    /**
     * Pledge, freeze and auction rows follow the same container, icon and number pattern.
     */
    public View copyrightPledgeRow;
    public ImageView copyrightPledgeIcon;
    public TextView copyrightPledgeNumView;
    public View moveablePledgeRow;
    public ImageView moveablePledgeIcon;
    public TextView moveablePledgeNumView;
    public View stockPledgeRow;
    public ImageView stockPledgeIcon;
    public TextView stockPledgeNumView;
    public View stockFreezeRow;
    public ImageView stockFreezeIcon;
    public TextView stockFreezeNumView;
    public View auctionRow;
    public ImageView auctionIcon;
    public TextView auctionNumView;
    /**
     * Court-related rows, using the same three-field pattern.
     */
    public View courtNoticeRow;
    public ImageView courtNoticeIcon;
    public TextView courtNoticeNumView;
    public View courtOpenNoticeRow;
    public ImageView courtOpenNoticeIcon;
    public TextView courtOpenNoticeNumView;
    public View setCaseInfoRow;
    public ImageView setCaseInfoIcon;
    public TextView setCaseInfoNumView;
    public View distrustPersonRow;
    public ImageView distrustPersonIcon;
    public TextView distrustPersonNumView;
    public View executePersonRow;
    public ImageView executePersonIcon;
    public TextView executePersonNumView;
    public View limitHighPayRow;
    public ImageView limitHighPayIcon;
    public TextView limitHighPayNumView;
    /**
     * Illegal, tax-illegal, operation-abnormal and penalty rows, using the same pattern.
     */
    public View illegalRow;
    public ImageView illegalIcon;
    public TextView illegalNumView;
    public View taxIllegalRow;
    public ImageView taxIllegalIcon;
    public TextView taxIllegalNumView;
    public View operationAbnormalRow;
    public ImageView operationAbnormalIcon;
    public TextView operationAbnormalNumView;
    public View penaltyRow;
    public ImageView penaltyIcon;
    public TextView penaltyNumView;
    /**
     * Finance, license and insured rows close the list, using the same pattern.
     */
    public View financeRow;
    public ImageView financeIcon;
    public TextView financeNumView;
    public View licenseRow;
    public ImageView licenseIcon;
    public TextView licenseNumView;
    public View insuredRow;
    public ImageView insuredIcon;
    public TextView insuredNumView;


    /**
     * Parses num as a decimal int and returns -1 on any failure, printing the stack trace instead
     * of rethrowing. Examples: "42" gives 42; null, "", "4.2" and "3000000000" (above
     * Integer.MAX_VALUE) each give -1. A real "-1" also gives -1, so the result alone can't tell
     * bad input from that value.
     */
    public final int parseIntOrDefault(String num) {
        int result = -1;
        try {
            result = Integer.parseInt(num);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById below, or every lookup returns
        // null.
        setContentView(R.layout.activity_search_company_detail);
        StatusBarUtil.makeStatusBarTransparent(this);

        activity = this;
        // Created before the request at the end of onCreate, which hands it to getApi.
        loadingDialog = new LoadingDialog(activity);

        // Insert
        addCrmButton = findViewById(R.id.btn_add_crm);
        // findViewById returns null if the layout lacks btn_add_crm, and this call then throws
        // NullPointerException; the same holds for iv_back just below.
        addCrmButton.setOnClickListener(new CompanyDetailOperationClickListener(activity));

        backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(new SearchCompanyDetailCloseListener(activity));
        // Each cast throws ClassCastException if the view with that ID in the layout is not a
        // TextView.
        titleView = (TextView) findViewById(R.id.tv_title);
        letterView = (TextView) findViewById(R.id.tv_letter);
        companyNameView = (TextView) findViewById(R.id.tv_company_name);
        companyStatusView = (TextView) findViewById(R.id.tv_company_status);
        companyTypeTopView = (TextView) findViewById(R.id.tv_company_type_top);
        companyDescView = (TextView) findViewById(R.id.tv_company_desc);
        companyPhoneView = (TextView) findViewById(R.id.tv_company_phone);
        companyEmailView= (TextView) findViewById(R.id.tv_company_email);
        regAddressView = (TextView) findViewById(R.id.tv_company_reg_address);
        legalPersonView = (TextView) findViewById(R.id.tv_legal_person);
        taxCodeView = (TextView) findViewById(R.id.tv_tax_code);
        orgNoView = (TextView) findViewById(R.id.tv_org_no);
        licenseNoView= (TextView) findViewById(R.id.tv_license_no);
        regMoneyView= (TextView) findViewById(R.id.tv_reg_money);
        realMoneyView= (TextView) findViewById(R.id.tv_real_money);
        // The IDs tv_socal_credit_code and tv_scrope must stay spelled as in the layout; the field
        // names can change freely.
        socialCreditCodeView = (TextView) findViewById(R.id.tv_socal_credit_code);
        regOrgView= (TextView) findViewById(R.id.tv_reg_org);
        openTimeView = (TextView) findViewById(R.id.tv_open_time);
        startDateView = (TextView) findViewById(R.id.tv_start_date);
        companyTypeView = (TextView) findViewById(R.id.tv_company_type);
        administrativeView = (TextView) findViewById(R.id.tv_administrative);
        annualDateView = (TextView) findViewById(R.id.tv_annual_date);
        oldNameView = (TextView) findViewById(R.id.tv_company_old_name);
        industryView = (TextView) findViewById(R.id.tv_industry);
        scopeView = (TextView) findViewById(R.id.tv_scrope);

        // Each block looks up the row container, its icon, a name TextView and the number view, in
        // that order; this group covers brand, patent, software, product, ICP, WeChat, Weibo and
        // app.
        brandRow = findViewById(R.id.rl_brand);
        brandIcon = (ImageView) findViewById(R.id.iv_brand_icon);
        TextView brandNameView = (TextView) findViewById(R.id.tv_brand);
        brandNumView = (TextView) findViewById(R.id.tv_brand_num);
        patentRow = findViewById(R.id.rl_patent);
        patentIcon = (ImageView) findViewById(R.id.iv_patent_icon);
        TextView patentNameView = (TextView) findViewById(R.id.tv_patent);
        patentNumView = (TextView) findViewById(R.id.tv_patent_num);
        softwareRow = findViewById(R.id.rl_software);
        softwareIcon = (ImageView) findViewById(R.id.iv_software_icon);
        TextView softwareNameView = (TextView) findViewById(R.id.tv_software);
        softwareNumView = (TextView) findViewById(R.id.tv_software_num);
        productRow = findViewById(R.id.rl_product);
        productIcon = (ImageView) findViewById(R.id.iv_product_icon);
        TextView productNameView = (TextView) findViewById(R.id.tv_product);
        productNumView = (TextView) findViewById(R.id.tv_product_num);
        icpRow = findViewById(R.id.rl_icp);
        icpIcon = (ImageView) findViewById(R.id.iv_icp_icon);
        TextView icpNameView = (TextView) findViewById(R.id.tv_icp);
        icpNumView = (TextView) findViewById(R.id.tv_icp_num);
        wechatRow = findViewById(R.id.rl_wechat);
        wechatIcon = (ImageView) findViewById(R.id.iv_wechat_icon);
        TextView wechatNameView = (TextView) findViewById(R.id.tv_wechat);
        wechatNumView = (TextView) findViewById(R.id.tv_wechat_num);
        weiboRow = findViewById(R.id.rl_weibo);
        weiboIcon = (ImageView) findViewById(R.id.iv_weibo_icon);
        TextView weiboNameView = (TextView) findViewById(R.id.tv_weibo);
        weiboNumView = (TextView) findViewById(R.id.tv_weibo_num);
        appRow = findViewById(R.id.rl_app);
        appIcon = (ImageView) findViewById(R.id.iv_app_icon);
        TextView appNameView = (TextView) findViewById(R.id.tv_app);
        appNumView = (TextView) findViewById(R.id.tv_app_num);

        copyrightPledgeRow = findViewById(R.id.rl_copyright_pledge);
        copyrightPledgeIcon = (ImageView) findViewById(R.id.iv_copyright_pledge_icon);
        TextView copyrightPledgeNameView = (TextView) findViewById(R.id.tv_copyright_pledge);
        copyrightPledgeNumView = (TextView) findViewById(R.id.tv_copyright_pledge_num);
        moveablePledgeRow = findViewById(R.id.rl_moveable_pledge);
        moveablePledgeIcon = (ImageView) findViewById(R.id.iv_moveable_pledge_icon);
        TextView moveablePledgeNameView = (TextView) findViewById(R.id.tv_moveable_pledge);
        moveablePledgeNumView = (TextView) findViewById(R.id.tv_moveable_pledge_num);
        stockPledgeRow = findViewById(R.id.rl_stock_pledge);
        stockPledgeIcon = (ImageView) findViewById(R.id.iv_stock_pledge_icon);
        TextView stockPledgeNameView = (TextView) findViewById(R.id.tv_stock_pledge);
        stockPledgeNumView = (TextView) findViewById(R.id.tv_stock_pledge_num);
        stockFreezeRow = findViewById(R.id.rl_stock_freeze);
        stockFreezeIcon = (ImageView) findViewById(R.id.iv_stock_freeze_icon);
        TextView stockFreezeNameView = (TextView) findViewById(R.id.tv_stock_freeze);
        stockFreezeNumView = (TextView) findViewById(R.id.tv_stock_freeze_num);
        auctionRow = findViewById(R.id.rl_auction);
        auctionIcon = (ImageView) findViewById(R.id.iv_auction_icon);
        TextView auctionNameView = (TextView) findViewById(R.id.tv_auction);
        auctionNumView = (TextView) findViewById(R.id.tv_auction_num);
        // Same four-lookup blocks for the court notice, court open notice, set case info, distrust
        // person, execute person and limit-high-pay rows.
        courtNoticeRow = findViewById(R.id.rl_court_notice);
        courtNoticeIcon = (ImageView) findViewById(R.id.iv_court_notice_icon);
        TextView courtNoticeNameView = (TextView) findViewById(R.id.tv_court_notice);
        courtNoticeNumView = (TextView) findViewById(R.id.tv_court_notice_num);
        courtOpenNoticeRow = findViewById(R.id.rl_court_open_notice);
        courtOpenNoticeIcon = (ImageView) findViewById(R.id.iv_court_open_notice_icon);
        TextView courtOpenNoticeNameView = (TextView) findViewById(R.id.tv_court_open_notice);
        courtOpenNoticeNumView = (TextView) findViewById(R.id.tv_court_open_notice_num);
        setCaseInfoRow = findViewById(R.id.rl_set_case_info);
        setCaseInfoIcon = (ImageView) findViewById(R.id.iv_set_case_info_icon);
        TextView setCaseInfoNameView = (TextView) findViewById(R.id.tv_set_case_info);
        setCaseInfoNumView = (TextView) findViewById(R.id.tv_set_case_info_num);
        distrustPersonRow = findViewById(R.id.rl_distrust_person);
        distrustPersonIcon = (ImageView) findViewById(R.id.iv_distrust_person_icon);
        TextView distrustPersonNameView = (TextView) findViewById(R.id.tv_distrust_person);
        distrustPersonNumView = (TextView) findViewById(R.id.tv_distrust_person_num);
        executePersonRow = findViewById(R.id.rl_execute_person);
        executePersonIcon = (ImageView) findViewById(R.id.iv_execute_person_icon);
        TextView executePersonNameView = (TextView) findViewById(R.id.tv_execute_person);
        executePersonNumView = (TextView) findViewById(R.id.tv_execute_person_num);
        limitHighPayRow = findViewById(R.id.rl_limit_high_pay);
        limitHighPayIcon = (ImageView) findViewById(R.id.iv_limit_high_pay_icon);
        TextView limitHighPayNameView = (TextView) findViewById(R.id.tv_limit_high_pay);
        limitHighPayNumView = (TextView) findViewById(R.id.tv_limit_high_pay_num);
        // Same four-lookup blocks for the illegal, tax illegal, operation abnormal and penalty
        // rows.
        illegalRow = findViewById(R.id.rl_illegal);
        illegalIcon = (ImageView) findViewById(R.id.iv_illegal_icon);
        TextView illegalNameView = (TextView) findViewById(R.id.tv_illegal);
        illegalNumView = (TextView) findViewById(R.id.tv_illegal_num);
        taxIllegalRow = findViewById(R.id.rl_tax_illegal);
        taxIllegalIcon = (ImageView) findViewById(R.id.iv_tax_illegal_icon);
        TextView taxIllegalNameView = (TextView) findViewById(R.id.tv_tax_illegal);
        taxIllegalNumView = (TextView) findViewById(R.id.tv_tax_illegal_num);
        operationAbnormalRow = findViewById(R.id.rl_operation_abnormal);
        operationAbnormalIcon = (ImageView) findViewById(R.id.iv_operation_abnormal_icon);
        TextView operationAbnormalNameView = (TextView) findViewById(R.id.tv_operation_abnormal);
        operationAbnormalNumView = (TextView) findViewById(R.id.tv_operation_abnormal_num);
        penaltyRow = findViewById(R.id.rl_penalty);
        penaltyIcon = (ImageView) findViewById(R.id.iv_penalty_icon);
        TextView penaltyNameView = (TextView) findViewById(R.id.tv_penalty);
        penaltyNumView = (TextView) findViewById(R.id.tv_penalty_num);
        // Same four-lookup blocks for the finance, license and insured rows; the casts to
        // ImageView and TextView fail the same way as the header casts.
        financeRow = findViewById(R.id.rl_finance);
        financeIcon = (ImageView) findViewById(R.id.iv_finance_icon);
        TextView financeNameView = (TextView) findViewById(R.id.tv_finance);
        financeNumView = (TextView) findViewById(R.id.tv_finance_num);
        licenseRow = findViewById(R.id.rl_license);
        licenseIcon = (ImageView) findViewById(R.id.iv_license_icon);
        TextView licenseNameView = (TextView) findViewById(R.id.tv_license);
        licenseNumView = (TextView) findViewById(R.id.tv_license_num);
        insuredRow = findViewById(R.id.rl_insured);
        insuredIcon = (ImageView) findViewById(R.id.iv_insured_icon);
        TextView insuredNameView = (TextView) findViewById(R.id.tv_insured);
        insuredNumView = (TextView) findViewById(R.id.tv_insured_num);


        // getStringExtra returns null for a missing extra, and that null goes to
        // searchCompanyDetail unchanged.
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getStringExtra("extra_province_code");

        // One request with no page number; every view field is assigned by this point, and the
        // result goes to CompanyDetailCallback, which holds this activity.
        ApiClient.getApi(loadingDialog)
                .searchCompanyDetail(companyName, provinceCode, new CompanyDetailCallback(activity));


    }

}
