package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;

import java.util.ArrayList;

import app.companydetail.CourtNoticeCloseListener;
import app.companydetail.CourtNoticeListRefreshListener;

/**
 * 法院公告: list screen opened from the company profile's count row. No request of the app serves
 * these records, so it shows its title and an empty list.
 */
public class CourtNoticeListActivity extends CompanyChildListActivity {

    /** Page to load next, 0-based. */
    public int pageNum = 0;

    /**
     * Loads page pageNum; no request serves these records, so the list stays empty. append true
     * adds after the held rows, false replaces them.
     */
    public final void loadData(boolean append) {
        showRows(new ArrayList<String>(), append, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpList(savedInstanceState, "法院公告", new CourtNoticeCloseListener(this), new CourtNoticeListRefreshListener(this));
        loadData(false);
    }
}
