/*
 * Lists the company's ICP website records: records turns each PageCompanyChildDetailDO.Icp into
 * four strings for the row's four text views, onCreate passes the title and that adapter to
 * setUpRecords, and loadPage asks ApiClient.searchIcpList for page recordPage, giving showPage the
 * adapter and the append flag.
 */
package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import common.ApiClient;

/**
 * 网站备案: the company's website (ICP) records, paged from the server; opened from the company
 * profile's count row.
 */
public class IcpListActivity extends CompanyChildListActivity {

    /** The records. */
    public final RecordAdapter<PageCompanyChildDetailDO.Icp> records = new RecordAdapter<PageCompanyChildDetailDO.Icp>(this,
            R.layout.item_icp, R.id.tv_web_name, R.id.tv_domain, R.id.tv_icp_no, R.id.tv_check_date) {
        @Override
        public String[] texts(PageCompanyChildDetailDO.Icp item) {
            // The strings follow the order of the view ids given to the adapter, so web_name goes
            // to tv_web_name and check_date to tv_check_date.
            return new String[] {item.web_name, item.domain, item.icp_no, item.check_date};
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpRecords(savedInstanceState, "网站备案", records);
    }

    @Override
    public void loadPage(boolean append) {
        ApiClient.create(loadingDialog).searchIcpList(companyName, String.valueOf(provinceCode), recordPage, showPage(records, append));
    }
}
