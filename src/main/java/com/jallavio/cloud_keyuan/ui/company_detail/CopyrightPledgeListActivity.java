package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import app.companydetail.CopyrightPledgeListCloseListener;
import app.companydetail.CopyrightPledgeListRefreshListener;
import common.ApiClient;

/**
 * 知识产权出质: the pledges of the company's intellectual property, paged from the server; opened from
 * the company profile's count row.
 */
public class CopyrightPledgeListActivity extends CompanyChildListActivity {

    /** Page to load next, 0-based. */
    public int pageNum = 0;
    /** The pledges. */
    public final RecordAdapter<PageCompanyChildDetailDO.CopyrightPledge> records = new RecordAdapter<PageCompanyChildDetailDO.CopyrightPledge>(this,
            R.layout.item_copyright_pledge, R.id.tv_reg_no, R.id.tv_ip_name, R.id.tv_pawnee, R.id.tv_reg_date) {
        @Override
        public String[] texts(PageCompanyChildDetailDO.CopyrightPledge item) {
            return new String[] {item.reg_no, item.ip_name, item.pawnee, item.reg_date};
        }
    };

    /** Loads page pageNum; append true adds after the held rows, false replaces them. */
    public final void loadData(boolean append) {
        ApiClient.create(loadingDialog).searchCopyrightPledgeList(companyName, String.valueOf(provinceCode), pageNum, showPage(records, append));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpList(savedInstanceState, "知识产权出质", new CopyrightPledgeListCloseListener(this), new CopyrightPledgeListRefreshListener(this));
        refreshView.getRecyclerView().setAdapter(records);
        loadData(false);
    }

    @Override
    public void pageFailed() {
        if (pageNum > 0) {
            pageNum--;
        }
    }
}
