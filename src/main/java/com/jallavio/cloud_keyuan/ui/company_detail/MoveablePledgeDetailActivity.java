package com.jallavio.cloud_keyuan.ui.company_detail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;

import app.companydetail.MoveablePledgeDetailCloseListener;
import app.util.StatusBarUtil;

/**
 * 动产抵押详情: the detail page of a moveable pledge. No screen hands it a record (the pledge list's
 * rows open nothing), so it shows its title and closes on the back arrow.
 */
public class MoveablePledgeDetailActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_child_list);
        StatusBarUtil.makeStatusBarTransparent(this);
        ((TextView) findViewById(R.id.tv_title)).setText("动产抵押详情");
        findViewById(R.id.iv_back).setOnClickListener(new MoveablePledgeDetailCloseListener(this));
    }
}
