package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import common.ApiClient;

/**
 * 软件著作权: the company's software copyrights, paged from the server; opened from the company
 * profile's count row.
 */
public class SoftwareCopyrightListActivity extends CompanyChildListActivity {

    /** The records. */
    public final RecordAdapter<PageCompanyChildDetailDO.SoftwareCopyright> records = new RecordAdapter<PageCompanyChildDetailDO.SoftwareCopyright>(this,
            R.layout.item_software_copyright, R.id.tv_soft_name, R.id.tv_reg_no, R.id.tv_version, R.id.tv_reg_date) {
        @Override
        public String[] texts(PageCompanyChildDetailDO.SoftwareCopyright item) {
            return new String[] {item.soft_name, item.reg_no, item.version, item.reg_date};
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpRecords(savedInstanceState, "软件著作权", records);
    }

    @Override
    public void loadPage(boolean append) {
        // The province code is sent as text through String.valueOf, and showPage gets the adapter
        // and the append flag to build the result callback.
        ApiClient.create(loadingDialog).searchSoftwareCopyrightList(companyName, String.valueOf(provinceCode), recordPage, showPage(records, append));
    }
}
