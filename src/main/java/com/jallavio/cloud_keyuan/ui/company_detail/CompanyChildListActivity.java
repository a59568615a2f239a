package com.jallavio.cloud_keyuan.ui.company_detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.R;

import java.util.List;

import app.util.StatusBarUtil;

/**
 * Common screen of the company child lists that the profile opens and that no list request of
 * their own serves (pledges, court notices, dishonest debtors, licences, financing, ...): the
 * title, a back arrow and a refreshable list of text rows. The profile passes the company as
 * "extra_company_name" and int "extra_province_code".
 */
public class CompanyChildListActivity extends AppCompatActivity {

    /** The company whose records are listed. */
    public String companyName = "";
    /** Its province code, -1 when absent. */
    public int provinceCode = -1;
    /** The list with its pull-down refresh and footer. */
    public RefreshRecyclerView refreshView;
    /** Rows of text. */
    public TextAdapter adapter;

    /**
     * Builds the screen: reads the company extras, shows the title and hooks the back arrow and
     * the list's refresh listener (either may be null).
     */
    public void setUpList(Bundle savedInstanceState, String title, View.OnClickListener close,
                          RefreshRecyclerView.RefreshListener refresh) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_child_list);
        StatusBarUtil.makeStatusBarTransparent(this);
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(close != null ? close : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        refreshView.setOnRefreshListener(refresh);
        refreshView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new TextAdapter(this);
        refreshView.getRecyclerView().setAdapter(adapter);
    }

    /**
     * Shows a page of rows, after the held ones when append is true, else in their place; the
     * footer ends the list once total rows are held.
     */
    public void showRows(List<String> rows, boolean append, int total) {
        refreshView.stopRefresh();
        if (append) {
            adapter.addAll(rows);
        } else {
            adapter.setDataList(rows);
        }
        refreshView.setEmptyVisible(adapter.getItemCount() == 0);
        refreshView.setFooterStatus(adapter.getItemCount() >= total ? 3 : 2);
    }

    /** One text row per record. */
    public static class TextAdapter extends ListBaseAdapter<String> {

        /** Adapter of the screen. */
        public TextAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_child_text;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            ((TextView) holder.getView(R.id.tv_name)).setText(dataList.get(position));
        }
    }
}
