package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;

import java.util.ArrayList;


/**
 * 失信被执行人: list screen opened from the company profile's count row. No request of the app serves
 * these records, so it shows its title and an empty list.
 */
public class DistrustPersonListActivity extends CompanyChildListActivity {

    /** First page index. */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpList(savedInstanceState, "失信被执行人", null, null);
        showRows(new ArrayList<String>(), false, 0);
    }
}
