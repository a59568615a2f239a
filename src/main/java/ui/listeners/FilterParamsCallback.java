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

    /**
     * After the toast, a failure closes the whole search screen rather than leaving it without
     * filter options.
     */
    @Override
    public void onFial(int i, String str) {
        this.activity.presenter.dismiss();
        ToastUtil.showCenterLongToast(str);
        this.activity.finish();
    }

    /**
     * Dismisses the loading presenter first and stores the params on the activity. Every later
     * step reads them back through activity.filterParams.
     */
    @Override
    public void onSuccess(Object obj) {
        FilterParamsDO filterParamsDO = (FilterParamsDO) obj;
        this.activity.presenter.dismiss();
        this.activity.filterParams = filterParamsDO;
        // In each fragment below, the list is stored even when no adapter exists yet. The adapter
        // is refreshed only when it is already there.
        SelectCityFragment selectCityFragment = this.activity.cityFragment;
        selectCityFragment.provinces = filterParamsDO.listCity;
        if (selectCityFragment.provinceAdapter != null) {
            selectCityFragment.provinceAdapter.setDataList(selectCityFragment.provinces);
        }
        SelectCompanyTypeFragment selectCompanyTypeFragment = this.activity.companyTypeFragment;
        selectCompanyTypeFragment.companyTypes = this.activity.filterParams.listCompanyType;
        if (selectCompanyTypeFragment.adapter != null) {
            selectCompanyTypeFragment.adapter.setDataList(selectCompanyTypeFragment.companyTypes);
        }
        // The registered-capital, paid-in-capital and open-date fragments only receive their lists
        // here. No adapter refresh happens for them.
        SelectRegMoneyFragment selectRegMoneyFragment = this.activity.regMoneyFragment;
        selectRegMoneyFragment.rmbList = this.activity.filterParams.listRegMoneyRMB;
        selectRegMoneyFragment.dollorList = this.activity.filterParams.listRegMoneyDollor;
        SelectRealMoneyFragment selectRealMoneyFragment = this.activity.realMoneyFragment;
        selectRealMoneyFragment.rmbList = this.activity.filterParams.listRealMoneyRMB;
        selectRealMoneyFragment.dollorList = this.activity.filterParams.listRealMoneyDollor;
        SelectOpenDateFragment selectOpenDateFragment = this.activity.openDateFragment;
        selectOpenDateFragment.startDateList = this.activity.filterParams.listOpenDateStart;
        selectOpenDateFragment.endDateList = this.activity.filterParams.listOpenDateEnd;
        SelectFinanceFragment selectFinanceFragment = this.activity.financeFragment;
        selectFinanceFragment.financeList = this.activity.filterParams.financeInformationList;
        if (selectFinanceFragment.adapter != null) {
            selectFinanceFragment.adapter.setDataList(selectFinanceFragment.financeList);
        }
        SelectLicenseFragment selectLicenseFragment = this.activity.licenseFragment;
        selectLicenseFragment.licenseList = this.activity.filterParams.licenseList;
        if (selectLicenseFragment.adapter != null) {
            selectLicenseFragment.adapter.setDataList(selectLicenseFragment.licenseList);
        }
        // listContact, listOpenStatus and listInsured must be non-null, or the loops throw. An
        // empty list gives an empty selection view.
        ArrayList arrayList = new ArrayList();
        for (ContactDO contactDO : this.activity.filterParams.listContact) {
            arrayList.add(new MoreSelectView.SelectItem(contactDO.desc, contactDO.value));
        }
        this.activity.contactSelectView.setData(arrayList);
        ArrayList arrayList2 = new ArrayList();
        // Open status uses the same string as both label and value.
        for (OpenStatusDO openStatusDO : this.activity.filterParams.listOpenStatus) {
            arrayList2.add(new MoreSelectView.SelectItem(openStatusDO.open_status, openStatusDO.open_status));
        }
        this.activity.openStatusSelectView.setData(arrayList2);
        ArrayList arrayList3 = new ArrayList();
        for (InsuredDO insuredDO : this.activity.filterParams.listInsured) {
            arrayList3.add(new MoreSelectView.SelectItem(insuredDO.name, insuredDO.value));
        }
        this.activity.insuredSelectView.setData(arrayList3);
        CopyRightParentDO copyRightParentDO = this.activity.filterParams.brand;
        this.activity.brandSelectView.setItems(new SingleSelectView.SingleSelectItem(copyRightParentDO.listHave.get(0).desc, copyRightParentDO.listHave.get(0).value), new SingleSelectView.SingleSelectItem(copyRightParentDO.listHave.get(1).desc, copyRightParentDO.listHave.get(1).value));
        CopyRightParentDO copyRightParentDO2 = this.activity.filterParams.patent;
        this.activity.patentSelectView.setItems(new SingleSelectView.SingleSelectItem(copyRightParentDO2.listHave.get(0).desc, copyRightParentDO2.listHave.get(0).value), new SingleSelectView.SingleSelectItem(copyRightParentDO2.listHave.get(1).desc, copyRightParentDO2.listHave.get(1).value));
        CopyRightParentDO copyRightParentDO3 = this.activity.filterParams.websiteRecords;
        this.activity.icpSelectView.setItems(new SingleSelectView.SingleSelectItem(copyRightParentDO3.listHave.get(0).desc, copyRightParentDO3.listHave.get(0).value), new SingleSelectView.SingleSelectItem(copyRightParentDO3.listHave.get(1).desc, copyRightParentDO3.listHave.get(1).value));
        CopyRightParentDO copyRightParentDO4 = this.activity.filterParams.software_copyright;
        this.activity.softwareCopyrightSelectView.setItems(new SingleSelectView.SingleSelectItem(copyRightParentDO4.listHave.get(0).desc, copyRightParentDO4.listHave.get(0).value), new SingleSelectView.SingleSelectItem(copyRightParentDO4.listHave.get(1).desc, copyRightParentDO4.listHave.get(1).value));
        CopyRightParentDO copyRightParentDO5 = this.activity.filterParams.productionCopyright;
        this.activity.productCopyrightSelectView.setItems(new SingleSelectView.SingleSelectItem(copyRightParentDO5.listHave.get(0).desc, copyRightParentDO5.listHave.get(0).value), new SingleSelectView.SingleSelectItem(copyRightParentDO5.listHave.get(1).desc, copyRightParentDO5.listHave.get(1).value));
        SocialParentDO socialParentDO = this.activity.filterParams.app;
        this.activity.appSelectView.setItems(new SingleSelectView.SingleSelectItem(socialParentDO.listHave.get(0).desc, socialParentDO.listHave.get(0).value), new SingleSelectView.SingleSelectItem(socialParentDO.listHave.get(1).desc, socialParentDO.listHave.get(1).value));
        SocialParentDO socialParentDO2 = this.activity.filterParams.web;
        this.activity.webSelectView.setItems(new SingleSelectView.SingleSelectItem(socialParentDO2.listHave.get(0).desc, socialParentDO2.listHave.get(0).value), new SingleSelectView.SingleSelectItem(socialParentDO2.listHave.get(1).desc, socialParentDO2.listHave.get(1).value));
        SocialParentDO socialParentDO3 = this.activity.filterParams.microblog;
        this.activity.weiboSelectView.setItems(new SingleSelectView.SingleSelectItem(socialParentDO3.listHave.get(0).desc, socialParentDO3.listHave.get(0).value), new SingleSelectView.SingleSelectItem(socialParentDO3.listHave.get(1).desc, socialParentDO3.listHave.get(1).value));
        SocialParentDO socialParentDO4 = this.activity.filterParams.wXOfficialAccounts;
        this.activity.wechatSelectView.setItems(new SingleSelectView.SingleSelectItem(socialParentDO4.listHave.get(0).desc, socialParentDO4.listHave.get(0).value), new SingleSelectView.SingleSelectItem(socialParentDO4.listHave.get(1).desc, socialParentDO4.listHave.get(1).value));
    }
}
