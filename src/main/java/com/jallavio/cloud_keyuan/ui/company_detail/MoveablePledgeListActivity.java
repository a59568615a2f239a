package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;

import java.util.ArrayList;

import app.companydetail.MoveablePledgeListCloseListener;
import app.companydetail.MoveablePledgeListRefreshListener;

/**
 * 动产抵押: list screen opened from the company profile's count row. No request of the app serves
 * these records, so it shows its title and an empty list.
 */
public class MoveablePledgeListActivity extends CompanyChildListActivity {

    /** Page to load next, 0-based. */
    public int pageIndex = 0;

    /**
     * Loads page pageIndex; no request serves these records, so the list stays empty. append true
     * adds after the held rows, false replaces them.
     */
    public final void loadData(boolean append) {
        showRows(new ArrayList<String>(), append, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpList(savedInstanceState, "动产抵押", new MoveablePledgeListCloseListener(this), new MoveablePledgeListRefreshListener(this));
        loadData(false);
    }
}
