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
import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import java.util.ArrayList;
import java.util.Arrays;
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
        fill(adapter, rows, append, total);
    }

    /**
     * Puts rows into list, after the held ones when append is true, else in their place; shows the
     * list when it holds rows and ends the footer once total rows are held.
     */
    private <T> void fill(ListBaseAdapter<T> list, List<? extends T> rows, boolean append, int total) {
        refreshView.stopRefresh();
        if (append) {
            list.addAll(rows);
        } else {
            list.setDataList(rows);
        }
        refreshView.setEmptyVisible(list.getItemCount() > 0);
        refreshView.setFooterStatus(list.getItemCount() >= total ? 3 : 2);
    }

    /**
     * Loads the entries that the company record holds as one "|"-separated field (recordField),
     * one per row; the record holds them all, so only page 0 has rows. append as for showRows; a
     * failure toasts and leaves the rows.
     */
    public void loadFieldRows(final int page, final boolean append) {
        new Api().searchCompanyDetail(companyName, String.valueOf(provinceCode), new Api.Callback() {
            @Override
            public void onSuccess(Object data) {
                CompanyGongshangDO company = (CompanyGongshangDO) data;
                String field = company == null ? null : recordField(company);
                List<String> rows = new ArrayList<>();
                if (page == 0 && field != null && !field.isEmpty()) {
                    rows.addAll(Arrays.asList(field.split("\\|")));
                }
                showRows(rows, append, append ? adapter.getItemCount() : rows.size());
            }

            @Override
            public void onFial(int code, String msg) {
                ToastUtil.showCenterLongToast(msg);
                refreshView.stopRefresh();
            }
        });
    }

    /** The company record's "|"-separated field that loadFieldRows lists; none on this screen. */
    public String recordField(CompanyGongshangDO company) {
        return null;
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
                fill(records, page.list, append, page.totalSize);
            }

            @Override
            public void onFial(int code, String msg) {
                if (append) {
                    pageFailed();
                }
                ToastUtil.showCenterLongToast(msg);
                refreshView.stopRefresh();
            }
        };
    }

    /** Steps the page counter back after a failed load-more, so that page is asked for again. */
    public void pageFailed() {
        if (recordPage > 0) {
            recordPage--;
        }
    }

    /** Rows of records: texts(item), in order, go into the views viewIds of layoutId. */
    public abstract static class RecordAdapter<T> extends ListBaseAdapter<T> {

        /** The row layout. */
        private final int layoutId;
        /** The row's text views, one per text. */
        private final int[] viewIds;

        /** Adapter of the screen. */
        public RecordAdapter(Context context, int layoutId, int... viewIds) {
            super(context);
            this.layoutId = layoutId;
            this.viewIds = viewIds;
        }

        /** The record's texts, one per view of viewIds. */
        public abstract String[] texts(T item);

        @Override
        public int getLayoutId() {
            return layoutId;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            String[] texts = texts(dataList.get(position));
            for (int i = 0; i < viewIds.length; i++) {
                ((TextView) holder.getView(viewIds[i])).setText(texts[i]);
            }
        }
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
