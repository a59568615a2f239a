package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;

import java.util.ArrayList;


/**
 * 股权冻结: list screen opened from the company profile's count row. No request of the app serves
 * these records, so it shows its title and an empty list.
 */
public class StockFreezeListActivity extends CompanyChildListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpList(savedInstanceState, "股权冻结", null, null);
        showRows(new ArrayList<String>(), false, 0);
    }
}
