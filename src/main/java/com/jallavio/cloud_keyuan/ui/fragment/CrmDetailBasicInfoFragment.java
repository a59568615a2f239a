/*
 * Shows the basic-information fields of one customer as read-only text. The customer comes in
 * through the constructor, which also stores it in the arguments. That lets a fragment recreated
 * by the system through the no-argument constructor recover the customer. onCreateView inflates
 * and binds the text views once and returns the cached view on later calls; onViewCreated then
 * copies each customer field into its view.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.CustomerDO;

public class CrmDetailBasicInfoFragment extends Fragment {

    /**
     * Cached after the first inflation and returned by later onCreateView calls.
     */
    public View rootView;

    public TextView nameText;
    public TextView telephoneText;
    public TextView planephoneText;
    public TextView wechatText;
    public TextView douyinText;
    public TextView weiboText;
    public TextView qqText;
    public TextView wangwangText;
    public TextView emailText;
    public TextView websiteText;

    public TextView addressText;
    public TextView postcodeText;

    public TextView provinceText;
    public TextView cityText;
    public TextView countyText;

    public TextView companyNameText;
    public TextView companyAddressText;
    public TextView companySizeText;
    public TextView companyTradeText;
    public TextView companyTypeText;
    public TextView legalPersonText;
    public TextView saleAmountText;
    public TextView regMoneyText;
    public TextView regMoneyPayedText;
    public TextView highTechText;
    public TextView ipoText;
    public TextView startDateText;
    public TextView insuredText;

    public TextView updateTimeText;

    /**
     * Must be non-null by onViewCreated, where every field is read from it. A restored fragment
     * reads it back from the arguments there.
     */
    public CustomerDO customer;

    /**
     * Keeps the customer in the field for direct use and also stores it as the "customer"
     * argument. Fragment arguments are saved and restored by the framework, while plain fields are
     * not.
     */
    public CrmDetailBasicInfoFragment(CustomerDO customer) {
        this.customer = customer;
        Bundle args = new Bundle();
        args.putSerializable("customer", customer);
        setArguments(args);
    }

    /**
     * The framework needs this empty constructor to recreate the fragment. customer is then null
     * until onViewCreated reads it from the arguments.
     */
    public CrmDetailBasicInfoFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the cached view skips inflation and view lookup. onViewCreated still runs
        // afterwards and refills the text from customer.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_crm_detail_basic_info, container, false);

        // Each id must exist in fragment_crm_detail_basic_info, because onViewCreated calls
        // setText on every one of these views.
        nameText = rootView.findViewById(R.id.tv_name);
        telephoneText = rootView.findViewById(R.id.tv_telephone);
        planephoneText = rootView.findViewById(R.id.tv_planephone);
        wechatText = rootView.findViewById(R.id.tv_wechat);
        douyinText = rootView.findViewById(R.id.tv_douyin);
        weiboText = rootView.findViewById(R.id.tv_weibo);
        qqText = rootView.findViewById(R.id.tv_qq);
        wangwangText = rootView.findViewById(R.id.tv_wangwang);
        emailText = rootView.findViewById(R.id.tv_email);
        websiteText = rootView.findViewById(R.id.tv_website);

        addressText = rootView.findViewById(R.id.tv_address);
        postcodeText = rootView.findViewById(R.id.tv_postcode);

        provinceText = rootView.findViewById(R.id.tv_province);
        cityText = rootView.findViewById(R.id.tv_city);
        countyText = rootView.findViewById(R.id.tv_county);

        companyNameText = rootView.findViewById(R.id.tv_company_name);
        companyAddressText = rootView.findViewById(R.id.tv_company_address);
        companySizeText = rootView.findViewById(R.id.tv_company_size);
        companyTradeText = rootView.findViewById(R.id.tv_company_trade);
        companyTypeText = rootView.findViewById(R.id.tv_company_type);
        legalPersonText = rootView.findViewById(R.id.tv_company_legal_person);
        saleAmountText = rootView.findViewById(R.id.tv_company_sale_amount);
        regMoneyText = rootView.findViewById(R.id.tv_company_reg_money);
        regMoneyPayedText = rootView.findViewById(R.id.tv_company_reg_money_payed);
        highTechText = rootView.findViewById(R.id.tv_company_high_tech);
        ipoText = rootView.findViewById(R.id.tv_company_ipo);
        startDateText = rootView.findViewById(R.id.tv_company_start_date);
        insuredText = rootView.findViewById(R.id.tv_company_insured);

        updateTimeText = rootView.findViewById(R.id.tv_update_time);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment restored by the system is built without the customer; it is read back from
        // the arguments.
        if (customer == null) {
            customer = (CustomerDO) getArguments().getSerializable("customer");
        }

        // Most fields go straight to setText, and TextView treats null text as empty, so a missing
        // value shows a blank view.
        nameText.setText(customer.name);
        telephoneText.setText(customer.telephone);
        planephoneText.setText(customer.planephone);
        wechatText.setText(customer.wechat);
        douyinText.setText(customer.douyin);
        weiboText.setText(customer.weibo);
        qqText.setText(customer.qq);
        wangwangText.setText(customer.wangwang);
        emailText.setText(customer.email);
        websiteText.setText(customer.website);

        addressText.setText(customer.address);
        postcodeText.setText(customer.postcode);

        provinceText.setText(customer.province);
        cityText.setText(customer.city);
        countyText.setText(customer.county);

        companyNameText.setText(customer.company_name);
        companyAddressText.setText(customer.company_address);
        companySizeText.setText(customer.company_size);
        companyTradeText.setText(customer.company_trade);
        companyTypeText.setText(customer.company_type);
        legalPersonText.setText(customer.company_legal_person);
        saleAmountText.setText(customer.company_sale_amount);
        regMoneyText.setText(customer.company_reg_money);
        // These four fields are set only when they are non-null. A null leaves whatever text the
        // view already holds from the layout or an earlier fill, instead of clearing it.
        if (customer.company_reg_money_payed != null) {
            regMoneyPayedText.setText(customer.company_reg_money_payed);
        }
        if (customer.company_high_tech != null) {
            highTechText.setText(customer.company_high_tech);
        }
        if (customer.company_ipo != null) {
            ipoText.setText(customer.company_ipo);
        }
        startDateText.setText(customer.company_start_date);
        if (customer.company_insured != null) {
            // Prefixing an empty string converts company_insured to text before setText.
            insuredText.setText("" + customer.company_insured);
        }

        // update_time is shown as received, with no date formatting.
        updateTimeText.setText(customer.update_time);
    }
}
