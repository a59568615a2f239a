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
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import java.util.List;

import app.util.StatusBarUtil;
import app.util.ToastUtil;
import dialog.LoadingDialog;

/**
 * Common screen of the company child lists that the profile opens without a screen of their
 * own (pledges, court notices, dishonest debtors, licences, financing, ...): the title, a back
 * arrow and a refreshable list, of text rows or (setUpRecords) of the company's records paged
 * from the server. The profile passes the company as "extra_company_name" and int
 * "extra_province_code".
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
    /** Page to load next, 0-based, of the screens built by setUpRecords. */
    public int recordPage = 0;
    /** Shown while a page of records is requested. */
    public LoadingDialog loadingDialog;

    /**
     * Builds the screen: reads the company extras, shows the title and hooks the back arrow and
     * the list's refresh listener (either may be null).
     */
    public void setUpList(Bundle savedInstanceState, String title, View.OnClickListener close,
                          RefreshRecyclerView.RefreshListener refresh) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_child_list);
        StatusBarUtil.makeStatusBarTransparent(this);
        loadingDialog = new LoadingDialog(this);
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
        refreshView.setEmptyVisible(adapter.getItemCount() > 0);
        refreshView.setFooterStatus(adapter.getItemCount() >= total ? 3 : 2);
    }

    /**
     * Builds a screen that pages its company's records from the server into records: as
     * setUpList, pull-down restarting at page 0 and load-more advancing recordPage, each through
     * loadPage; then loads page 0.
     */
    public void setUpRecords(Bundle savedInstanceState, String title, ListBaseAdapter<?> records) {
        setUpList(savedInstanceState, title, null, new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                recordPage = 0;
                loadPage(false);
            }

            @Override
            public void onLoadMore() {
                recordPage++;
                loadPage(true);
            }
        });
        refreshView.getRecyclerView().setAdapter(records);
        loadPage(false);
    }

    /**
     * Requests page recordPage of the records (append as for showPage); the screens of
     * setUpRecords send it.
     */
    public void loadPage(boolean append) {
    }

    /**
     * The reply of a page request (PageCompanyChildDetailDO): its rows go into records, after the
     * held ones when append is true, else in their place; the footer ends the list once totalSize
     * rows are held. A failure toasts and leaves the rows.
     */
    public Api.Callback showPage(final ListBaseAdapter records, final boolean append) {
        return new Api.Callback() {
            @Override
            public void onSuccess(Object data) {
                PageCompanyChildDetailDO page = (PageCompanyChildDetailDO) data;
                refreshView.stopRefresh();
                if (append) {
                    records.addAll(page.list);
                } else {
                    records.setDataList(page.list);
                }
                refreshView.setEmptyVisible(records.getItemCount() > 0);
                refreshView.setFooterStatus(records.getItemCount() >= page.totalSize ? 3 : 2);
            }

            @Override
            public void onFial(int code, String msg) {
                ToastUtil.showCenterLongToast(msg);
                refreshView.stopRefresh();
            }
        };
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
