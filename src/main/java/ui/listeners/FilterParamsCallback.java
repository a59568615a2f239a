/*
 * Spreads the filter options fetched from the server across CompanySearchActivity's filter
 * controls. On failure it dismisses the presenter's progress, shows the message and finishes the
 * activity. On success it stores the FilterParamsDO on the activity and hands each list to its
 * select fragment. It also converts the contact, open status and insured lists into MoreSelectView
 * items. Each two-choice filter gets two SingleSelectView items built from the first two entries
 * of its listHave.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.ContactDO;
import com.jallavio.cloud_keyuan.api.CopyRightParentDO;
import com.jallavio.cloud_keyuan.api.FilterParamsDO;
import com.jallavio.cloud_keyuan.api.InsuredDO;
import com.jallavio.cloud_keyuan.api.OpenStatusDO;
import com.jallavio.cloud_keyuan.api.SocialParentDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.fragment.SelectCityFragment;
import com.jallavio.cloud_keyuan.ui.fragment.SelectCompanyTypeFragment;
import com.jallavio.cloud_keyuan.ui.fragment.SelectFinanceFragment;
import com.jallavio.cloud_keyuan.ui.fragment.SelectLicenseFragment;
import com.jallavio.cloud_keyuan.ui.fragment.SelectOpenDateFragment;
import com.jallavio.cloud_keyuan.ui.fragment.SelectRealMoneyFragment;
import com.jallavio.cloud_keyuan.ui.fragment.SelectRegMoneyFragment;
import com.jallavio.cloud_keyuan.ui.widget.MoreSelectView;
import com.jallavio.cloud_keyuan.ui.widget.SingleSelectView;

import app.util.ToastUtil;

import java.util.ArrayList;

public class FilterParamsCallback implements Api.Callback {
    public final CompanySearchActivity activity;

    public FilterParamsCallback(CompanySearchActivity companySearchActivity) {
        this.activity = companySearchActivity;
    }

    @Override
    public void onFial(int code, String msg) {
        this.activity.presenter.dismiss();
        ToastUtil.showCenterLongToast(msg);
        // The failure path closes the whole search screen rather than leaving the filter controls
        // without options.
        this.activity.finish();
    }

    @Override
    public void onSuccess(Object obj) {
        // The result must be a FilterParamsDO; any other type throws ClassCastException before the
        // progress is dismissed.
        FilterParamsDO filterParamsDO = (FilterParamsDO) obj;
        this.activity.presenter.dismiss();
        // This assignment must come first because the reads below, except the city list, go
        // through activity.filterParams rather than the local variable.
        this.activity.filterParams = filterParamsDO;
        SelectCityFragment selectCityFragment = this.activity.cityFragment;
        // The list is stored on the fragment unconditionally. The adapter refresh is guarded
        // because the adapter may still be null, and calling setDataList on it would throw.
        selectCityFragment.provinces = filterParamsDO.listCity;
        if (selectCityFragment.provinceAdapter != null) {
            selectCityFragment.provinceAdapter.setDataList(selectCityFragment.provinces);
        }
        SelectCompanyTypeFragment selectCompanyTypeFragment = this.activity.companyTypeFragment;
        // Same pattern as the city fragment: store the list, then refresh only an adapter that
        // already exists.
        selectCompanyTypeFragment.companyTypes = this.activity.filterParams.listCompanyType;
        if (selectCompanyTypeFragment.adapter != null) {
            selectCompanyTypeFragment.adapter.setDataList(selectCompanyTypeFragment.companyTypes);
        }
        SelectRegMoneyFragment selectRegMoneyFragment = this.activity.regMoneyFragment;
        // The reg money fragment receives two separate lists, rmbList and dollorList. No adapter
        // is refreshed here for it.
        selectRegMoneyFragment.rmbList = this.activity.filterParams.listRegMoneyRMB;
        selectRegMoneyFragment.dollorList = this.activity.filterParams.listRegMoneyDollor;
        SelectRealMoneyFragment selectRealMoneyFragment = this.activity.realMoneyFragment;
        // Same two-list assignment for the real money fragment, again without an adapter refresh.
        selectRealMoneyFragment.rmbList = this.activity.filterParams.listRealMoneyRMB;
        selectRealMoneyFragment.dollorList = this.activity.filterParams.listRealMoneyDollor;
        SelectOpenDateFragment selectOpenDateFragment = this.activity.openDateFragment;
        // Start and end date lists are kept as separate fields on the open date fragment.
        selectOpenDateFragment.startDateList = this.activity.filterParams.listOpenDateStart;
        selectOpenDateFragment.endDateList = this.activity.filterParams.listOpenDateEnd;
        SelectFinanceFragment selectFinanceFragment = this.activity.financeFragment;
        // The finance and license fragments follow the guarded adapter refresh pattern.
        selectFinanceFragment.financeList = this.activity.filterParams.financeInformationList;
        if (selectFinanceFragment.adapter != null) {
            selectFinanceFragment.adapter.setDataList(selectFinanceFragment.financeList);
        }
        SelectLicenseFragment selectLicenseFragment = this.activity.licenseFragment;
        selectLicenseFragment.licenseList = this.activity.filterParams.licenseList;
        if (selectLicenseFragment.adapter != null) {
            selectLicenseFragment.adapter.setDataList(selectLicenseFragment.licenseList);
        }
        // Each ContactDO becomes a MoreSelectView.SelectItem built from its desc and value, in
        // that order and in list order. The whole list is then passed to setData.
        ArrayList contactItems = new ArrayList();
        for (ContactDO contactDO : this.activity.filterParams.listContact) {
            contactItems.add(new MoreSelectView.SelectItem(contactDO.desc, contactDO.value));
        }
        this.activity.contactSelectView.setData(contactItems);
        ArrayList openStatusItems = new ArrayList();
        for (OpenStatusDO openStatusDO : this.activity.filterParams.listOpenStatus) {
            // Open status entries pass open_status for both constructor arguments, unlike the
            // other lists, which use two different fields.
            openStatusItems.add(new MoreSelectView.SelectItem(openStatusDO.open_status, openStatusDO.open_status));
        }
        this.activity.openStatusSelectView.setData(openStatusItems);
        ArrayList insuredItems = new ArrayList();
        for (InsuredDO insuredDO : this.activity.filterParams.listInsured) {
            // Insured entries are built from name and value.
            insuredItems.add(new MoreSelectView.SelectItem(insuredDO.name, insuredDO.value));
        }
        this.activity.insuredSelectView.setData(insuredItems);
        // Each two-choice filter reads only the first two entries of listHave, so for listHave [A,
        // B, C] the view gets A and B. A list with fewer than two entries throws
        // IndexOutOfBoundsException, and the remaining filters below are then not set.
        CopyRightParentDO brandFilter = this.activity.filterParams.brand;
        this.activity.brandSelectView.setItems(new SingleSelectView.SingleSelectItem(brandFilter.listHave.get(0).desc, brandFilter.listHave.get(0).value), new SingleSelectView.SingleSelectItem(brandFilter.listHave.get(1).desc, brandFilter.listHave.get(1).value));
        CopyRightParentDO patentFilter = this.activity.filterParams.patent;
        this.activity.patentSelectView.setItems(new SingleSelectView.SingleSelectItem(patentFilter.listHave.get(0).desc, patentFilter.listHave.get(0).value), new SingleSelectView.SingleSelectItem(patentFilter.listHave.get(1).desc, patentFilter.listHave.get(1).value));
        CopyRightParentDO icpFilter = this.activity.filterParams.websiteRecords;
        this.activity.icpSelectView.setItems(new SingleSelectView.SingleSelectItem(icpFilter.listHave.get(0).desc, icpFilter.listHave.get(0).value), new SingleSelectView.SingleSelectItem(icpFilter.listHave.get(1).desc, icpFilter.listHave.get(1).value));
        CopyRightParentDO softwareCopyrightFilter = this.activity.filterParams.software_copyright;
        this.activity.softwareCopyrightSelectView.setItems(new SingleSelectView.SingleSelectItem(softwareCopyrightFilter.listHave.get(0).desc, softwareCopyrightFilter.listHave.get(0).value), new SingleSelectView.SingleSelectItem(softwareCopyrightFilter.listHave.get(1).desc, softwareCopyrightFilter.listHave.get(1).value));
        CopyRightParentDO productCopyrightFilter = this.activity.filterParams.productionCopyright;
        this.activity.productCopyrightSelectView.setItems(new SingleSelectView.SingleSelectItem(productCopyrightFilter.listHave.get(0).desc, productCopyrightFilter.listHave.get(0).value), new SingleSelectView.SingleSelectItem(productCopyrightFilter.listHave.get(1).desc, productCopyrightFilter.listHave.get(1).value));
        // The app, web, microblog and wXOfficialAccounts filters are SocialParentDO values, read
        // the same way: only the first two listHave entries.
        SocialParentDO appFilter = this.activity.filterParams.app;
        this.activity.appSelectView.setItems(new SingleSelectView.SingleSelectItem(appFilter.listHave.get(0).desc, appFilter.listHave.get(0).value), new SingleSelectView.SingleSelectItem(appFilter.listHave.get(1).desc, appFilter.listHave.get(1).value));
        SocialParentDO webFilter = this.activity.filterParams.web;
        this.activity.webSelectView.setItems(new SingleSelectView.SingleSelectItem(webFilter.listHave.get(0).desc, webFilter.listHave.get(0).value), new SingleSelectView.SingleSelectItem(webFilter.listHave.get(1).desc, webFilter.listHave.get(1).value));
        SocialParentDO weiboFilter = this.activity.filterParams.microblog;
        this.activity.weiboSelectView.setItems(new SingleSelectView.SingleSelectItem(weiboFilter.listHave.get(0).desc, weiboFilter.listHave.get(0).value), new SingleSelectView.SingleSelectItem(weiboFilter.listHave.get(1).desc, weiboFilter.listHave.get(1).value));
        SocialParentDO wechatFilter = this.activity.filterParams.wXOfficialAccounts;
        this.activity.wechatSelectView.setItems(new SingleSelectView.SingleSelectItem(wechatFilter.listHave.get(0).desc, wechatFilter.listHave.get(0).value), new SingleSelectView.SingleSelectItem(wechatFilter.listHave.get(1).desc, wechatFilter.listHave.get(1).value));
    }
}
