/*
 * Shows a paged list of SetCaseInfo records for the company name and province code in the
 * launching intent. onCreate sets up the back button, a pull-to-refresh list and its adapter, then
 * calls loadData once. loadData requests page pageNo, and its callback either replaces or extends
 * the rows and sets the footer from the reported total. State such as pageNo and adapter lives in
 * public fields, and the activity hands itself to the close and refresh listeners. Each row only
 * displays text; this code sets no click handling on it.
 */
package com.jallavio.cloud_keyuan.ui.company_detail;

import common.ApiClient;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO.SetCaseInfo;

import app.companydetail.SetCaseInfoListCloser;
import app.companydetail.SetCaseInfoListRefresher;

import app.util.StatusBarUtil;
import app.util.ToastUtil;

import dialog.LoadingDialog;

public class SetCaseInfoListActivity extends AppCompatActivity {

    /**
     * Self-reference passed to the listeners and used as the Context for the dialog, layout
     * manager and adapter.
     */
    public SetCaseInfoListActivity activity;
    public PageCompanyChildDetailDO<SetCaseInfo> pageData;

    public static final int FIRST_PAGE = 0;
    /**
     * loadData sends whatever value this holds at call time, so anything that changes it must do
     * so first.
     */
    public int pageNo = FIRST_PAGE;

    public String companyName = "";
    /**
     * Read with getIntExtra, so the caller must put this extra as an int; it is sent as "-1" when
     * the extra is absent.
     */
    public int provinceCode = -1;

    /**
     * Must exist before loadData runs, since getApi receives it and both callbacks dismiss it.
     */
    public LoadingDialog loadingDialog;

    public RefreshRecyclerView refreshRecyclerView;
    public ListAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Fetches page pageNo. With refresh false (first load, pull-down) the rows are replaced; with true (load more) the page
     * is appended. Both the success and failure paths dismiss the loading dialog and stop the
     * refresh spinner.
     */
    public final void loadData(final boolean refresh) {
        ApiClient.getApi(loadingDialog)
                .searchSetCaseInfoList(companyName, String.valueOf(provinceCode), pageNo, new Api.Callback() {

                    @Override
                    public void onFial(int code, String msg) {
                        // A failed request leaves existing rows in place and only resets the
                        // toast, empty flag, dialog and spinner.
                        ToastUtil.showCenterLongToast(msg);
                        refreshRecyclerView.setEmptyVisible(false);
                        loadingDialog.dismiss();
                        refreshRecyclerView.stopRefresh();
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object result) {
                        // The cast assumes the result is a PageCompanyChildDetailDO of
                        // SetCaseInfo; any other type throws ClassCastException.
                        pageData = (PageCompanyChildDetailDO<SetCaseInfo>) result;
                        refreshRecyclerView.setEmptyVisible(true);
                        refreshRecyclerView.stopRefresh();
                        loadingDialog.dismiss();

                        loadingDialog.dismiss();
                        if (!refresh) {
                            adapter.setDataList(pageData.list);
                        } else {
                            adapter.addAll(pageData.list);
                        }
                        //设置footer状态
                        int pageCount = pageData.totalSize;
                        // Status 3 when the adapter count has reached totalSize, else 2. Example:
                        // totalSize 8 with 8 rows replaced in gives 8 >= 8, so 3; an empty list
                        // with totalSize 0 also gives 0 >= 0, so 3.
                        if (adapter.getItemCount() >= pageCount) {
                            refreshRecyclerView.setFooterStatus(3);
                        } else {
                            refreshRecyclerView.setFooterStatus(2);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_case_info_list);
        StatusBarUtil.makeStatusBarTransparent(this);

        activity = this;
        // getStringExtra gives null rather than the "" default when the extra is missing.
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);
        loadingDialog = new LoadingDialog(activity);

        findViewById(R.id.iv_back).setOnClickListener(new SetCaseInfoListCloser(activity));

        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        refreshRecyclerView.setOnRefreshListener(new SetCaseInfoListRefresher(activity));
        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ListAdapter(activity);
        // Attached before loadData, since the success callback fills this adapter directly.
        recyclerView.setAdapter(adapter);


        // The first page replaces the adapter's (empty) rows, as a pull-down refresh does.
        loadData(false);

    }

    public class ListAdapter extends ListBaseAdapter<SetCaseInfo> {

        public ListAdapter(Context context) {
            super(context);

        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_set_case_info;
        }

        @Override
        public void onBindItem(SuperViewHolder holder, int position) {
            // dataList is the ListBaseAdapter list that loadData fills through setDataList or
            // addAll; position indexes it directly.
            final SetCaseInfo info = dataList.get(position);

            holder.getView(R.id.ll_itemview);

            // Thirteen TextViews from item_set_case_info each take one SetCaseInfo field, in the
            // order the fields are bound here.
            TextView tvCaseNo = (TextView) holder.getView(R.id.tv_case_no);
            tvCaseNo.setText(info.case_no);

            TextView tvParty = (TextView) holder.getView(R.id.tv_party);
            tvParty.setText(info.party);

            TextView tvDefendant = (TextView) holder.getView(R.id.tv_defendant);
            tvDefendant.setText(info.defendant);

            TextView tvFirstTrial = (TextView) holder.getView(R.id.tv_first_trial);
            tvFirstTrial.setText(info.first_trial);

            TextView tvPlaintiff = (TextView) holder.getView(R.id.tv_plaintiff);
            tvPlaintiff.setText(info.plaintiff);

            TextView tvAppellee = (TextView) holder.getView(R.id.tv_appellee);
            tvAppellee.setText(info.appellee);

            TextView tvSetDate = (TextView) holder.getView(R.id.tv_set_date);
            tvSetDate.setText(info.set_date);

            TextView tvOpenCourtDate = (TextView) holder.getView(R.id.tv_open_court_date);
            tvOpenCourtDate.setText(info.open_court_date);

            TextView tvEndDate = (TextView) holder.getView(R.id.tv_end_date);
            tvEndDate.setText(info.end_date);

            TextView tvCourtName = (TextView) holder.getView(R.id.tv_court_name);
            tvCourtName.setText(info.court_name);

            TextView tvJudge = (TextView) holder.getView(R.id.tv_judge);
            tvJudge.setText(info.judge);

            TextView tvHelpJudge = (TextView) holder.getView(R.id.tv_help_judge);
            tvHelpJudge.setText(info.help_judge);

            TextView tvCaseStatus = (TextView) holder.getView(R.id.tv_case_status);
            tvCaseStatus.setText(info.case_status);

        }
    }



}
