package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;

import java.util.ArrayList;

import app.companydetail.CourtOpenNoticeCloseListener;

/**
 * 开庭公告: list screen opened from the company profile's count row. No request of the app serves
 * these records, so it shows its title and an empty list.
 */
public class CourtOpenNoticeListActivity extends CompanyChildListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpList(savedInstanceState, "开庭公告", new CourtOpenNoticeCloseListener(this), null);
        showRows(new ArrayList<String>(), false, 0);
    }
}
