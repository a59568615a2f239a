package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;

/**
 * 融资信息: list screen opened from the company profile's count row. The company record holds these
 * entries as one "|"-separated field (finance), as the profile counts them, so each load fetches the
 * record and lists its entries one per row.
 */
public class FinanceListActivity extends CompanyChildListActivity {

    /** Page to load next, 0-based; the record holds every entry, so page 0 has them all. */
    public int pageIndex = 0;

    /**
     * Loads the entries; append true adds after the held rows (load more), false replaces them.
     * A failure toasts and leaves the rows.
     */
    public final void loadList(final boolean append) {
        loadFieldRows(pageIndex, append);
    }

    @Override
    public String recordField(CompanyGongshangDO company) {
        return company.finance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setUpList(savedInstanceState, "融资信息", null, null);
        loadList(false);
    }
}
