/*
 * Shows one moveable pledge on a detail screen: onCreate sets the layout, the title and the
 * back-arrow listener, then reads the MoveablePledge extra and fills four text views, each through
 * a string resource that takes the field as its format argument.
 */
package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import app.companydetail.MoveablePledgeDetailCloseListener;
import app.util.StatusBarUtil;

/**
 * 动产抵押详情: shows, with captions, one moveable pledge that MoveablePledgeListActivity hands over
 * as "extra_moveable_pledge"; closes on the back arrow.
 */
public class MoveablePledgeDetailActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look up views in it.
        setContentView(R.layout.activity_moveable_pledge_detail);
        StatusBarUtil.makeStatusBarTransparent(this);
        ((TextView) findViewById(R.id.tv_title)).setText("动产抵押详情");
        findViewById(R.id.iv_back).setOnClickListener(new MoveablePledgeDetailCloseListener(this));
        // The extra is cast straight to MoveablePledge, so the sender must put that type under
        // exactly this key.
        PageCompanyChildDetailDO.MoveablePledge pledge =
                (PageCompanyChildDetailDO.MoveablePledge) getIntent().getSerializableExtra("extra_moveable_pledge");
        ((TextView) findViewById(R.id.tv_reg_no)).setText(getString(R.string.moveable_pledge_reg_no, pledge.reg_no));
        ((TextView) findViewById(R.id.tv_pawnee)).setText(getString(R.string.moveable_pledge_pawnee, pledge.pawnee));
        ((TextView) findViewById(R.id.tv_amount)).setText(getString(R.string.moveable_pledge_amount, pledge.amount));
        ((TextView) findViewById(R.id.tv_reg_date)).setText(getString(R.string.moveable_pledge_reg_date, pledge.reg_date));
    }
}
