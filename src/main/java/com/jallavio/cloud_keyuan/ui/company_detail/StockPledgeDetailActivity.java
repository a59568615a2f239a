/*
 * Shows one stock pledge: onCreate sets the layout, makes the back arrow call finish, reads the
 * pledge from the intent into stockPledge and puts five of its fields into their views as raw
 * text, with no captions or formatting.
 */
package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import app.util.StatusBarUtil;

/**
 * 股权出质详情: shows one stock pledge that StockPledgeListActivity hands over as
 * "EXTRA_STOCKPLEDGE".
 */
public class StockPledgeDetailActivity extends AppCompatActivity {

    /** The pledge shown. */
    public PageCompanyChildDetailDO.StockPledge stockPledge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any findViewById, so the lookups below find its views.
        setContentView(R.layout.activity_stock_pledge_detail);
        StatusBarUtil.makeStatusBarTransparent(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        stockPledge = (PageCompanyChildDetailDO.StockPledge) getIntent().getSerializableExtra("EXTRA_STOCKPLEDGE");
        // getSerializableExtra gives null when the key is absent; finishing and returning here
        // keeps the setText calls below from dereferencing it.
        if (stockPledge == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_reg_no)).setText(stockPledge.reg_no);
        ((TextView) findViewById(R.id.tv_reg_date)).setText(stockPledge.reg_date);
        ((TextView) findViewById(R.id.tv_equality_pawnee)).setText(stockPledge.equality_pawnee);
        ((TextView) findViewById(R.id.tv_status)).setText(stockPledge.status);
        ((TextView) findViewById(R.id.tv_pledge_name)).setText(stockPledge.pledge_name);
    }
}
