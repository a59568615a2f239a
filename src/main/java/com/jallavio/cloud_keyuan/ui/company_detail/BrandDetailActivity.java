/*
 * Shows one brand record, either handed in by the launching intent or fetched from the server.
 * When the intent carries a Brand under "extra_brand" the views are filled at once. Otherwise the
 * company name, global type and registration number extras go to searchBrandDetail, and the views
 * are filled when the result arrives; on failure the screen closes after a toast. initViews wires
 * the back button, parses brand.logo_flow as a JSON array of Flow steps for a numbered list, loads
 * the logo with a tap-to-enlarge handler and copies the other fields into text views.
 */
package com.jallavio.cloud_keyuan.ui.company_detail;

import common.ApiClient;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StatusBarUtil;
import app.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.biz_base.ui.PhotoBigShowActivity;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import java.io.Serializable;
import java.util.List;

import dialog.LoadingDialog;

/**
 品牌详情页面
 */
public class BrandDetailActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE=0;
    public BrandDetailActivity activity;
    public LoadingDialog loadingDialog;
    /**
     * Filled from the intent or by the detail request; initViews reads it, so it must be set
     * before that call.
     */
    public PageCompanyChildDetailDO.Brand brand;
    public RecyclerView flowRecyclerView;
    public FlowAdapter flowAdapter;
    public ImageView logoIcon;
    /**
     * Set and used only on the fetch path, when no Brand extra was given.
     */
    public String companyName, globalType, regNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_detail);
        StatusBarUtil.makeStatusBarTransparent(this);
        activity = this;
        brand = (PageCompanyChildDetailDO.Brand)getIntent().getSerializableExtra("extra_brand");
        // An intent Brand skips the network request entirely.
        if(null!=brand) {
            initViews();
        }else{
            // The dialog is built only on this path, because the extra path makes no request.
            loadingDialog = new LoadingDialog(this);
            companyName = getIntent().getStringExtra("extra_company_name");
            globalType = getIntent().getStringExtra("extra_global_type");
            regNo = getIntent().getStringExtra("extra_reg_no");
            // All three values come straight from the intent and may be null if the caller left
            // them out.
            ApiClient.create(loadingDialog).searchBrandDetail(
                    companyName
                    , globalType
                    , regNo
                    , new Api.Callback() {
                @Override
                public void onSuccess(Object o) {
                    PageCompanyChildDetailDO.Brand returnData = (PageCompanyChildDetailDO.Brand) o;
                    loadingDialog.dismiss();
                    // Stored before initViews, which reads every field from this object.
                    brand = returnData;
                    initViews();
                }

                @Override
                public void onFial(int statCode, String errMsg) {
                    loadingDialog.dismiss();
                    ToastUtil.showCenterLongToast(errMsg);
                    // Closing on failure leaves no screen without data behind; the layout was set
                    // but nothing was filled.
                    finish();
                }
            });

        }
    }
    /**
     * Needs brand to be non-null and the layout already set by onCreate; until this runs even the
     * back button has no listener.
     */
    public final void initViews(){
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //变更流程
        this.flowRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_flow);
        flowRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        flowAdapter = new FlowAdapter(this);
        flowRecyclerView.setAdapter(flowAdapter);
        // fastjson maps each JSON object in the logo_flow string to a Flow by field name, so the
        // keys must be liuchengdate and stepname.
        List<Flow> list = JSON.parseArray(brand.logo_flow, Flow.class);
        flowAdapter.setDataList(list);

        //品牌图标
        this.logoIcon = (ImageView) findViewById(R.id.iv_logo_icon);
        logoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads brand.logo_url at tap time, not when the listener is set.
                PhotoBigShowActivity.startSingle(activity, brand.logo_url);
            }
        });
        // Loads the logo through the shared ImageUtil instance, with this activity as context.
        ImageUtil.getInstance().loadImage(this,brand.logo_url, logoIcon);
        ((TextView) findViewById(R.id.tv_logo_name)).setText(brand.logo_name);
        ((TextView) findViewById(R.id.tv_global_type)).setText(brand.global_type);

        ((TextView) findViewById(R.id.tv_global_reg_date)).setText(brand.global_reg_date);
        ((TextView) findViewById(R.id.tv_apply_date)).setText(brand.apply_date);
        ((TextView) findViewById(R.id.tv_apply_date_2)).setText(brand.apply_date);

        ((TextView) findViewById(R.id.tv_apply_name_zh)).setText(brand.apply_name_zh);
        ((TextView) findViewById(R.id.tv_apply_name_en)).setText(brand.apply_name_en);
        ((TextView) findViewById(R.id.tv_apply_address_zh)).setText(brand.apply_addr_zh);
        ((TextView) findViewById(R.id.tv_apply_address_en)).setText(brand.apply_addr_en);
        ((TextView) findViewById(R.id.tv_is_shared)).setText(brand.is_shared);
        ((TextView) findViewById(R.id.tv_time_limit)).setText(brand.time_limit);
        ((TextView) findViewById(R.id.tv_hqzdrq_date)).setText(brand.hqzdrq_date);
        ((TextView) findViewById(R.id.tv_first_date)).setText(brand.first_date);
        ((TextView) findViewById(R.id.tv_proxy_reg)).setText(brand.proxy_reg);

        ((TextView) findViewById(R.id.tv_first_pub_no)).setText(brand.first_pub_no);
        ((TextView) findViewById(R.id.tv_first_pub_date)).setText(brand.first_pub_date);
        ((TextView) findViewById(R.id.tv_reg_pub_no)).setText(brand.reg_pub_no);

        ((TextView) findViewById(R.id.tv_service)).setText(brand.service);
    }

    /**
     * One step of the brand's change process, as parsed from logo_flow; its public fields match
     * the JSON keys.
     */
    public static class Flow implements Serializable{
        public String liuchengdate;
        public String stepname;
    }
    /**
     * Renders the Flow steps with item_brand_flow rows, in list order but with numbers counting
     * down.
     */
    public class FlowAdapter extends ListBaseAdapter<Flow>{

        public FlowAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_brand_flow;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            View line = holder.getView(R.id.line);
            TextView tvNum = (TextView) holder.getView(R.id.tv_num);
            TextView tvStepName = (TextView) holder.getView(R.id.tv_stepname);
            TextView tvLiuchengdate = (TextView) holder.getView(R.id.tv_liuchengdate);

            Flow item = dataList.get(position);


            // Steps are numbered in reverse: with 4 steps, position 0 shows 4 and position 3 shows
            // 1.
            int num = getItemCount() - position;
            // Only the row numbered 1, the last one, hides its connecting line; every other row
            // shows it, since recycled views keep the last setting.
            if(num==1){
                line.setVisibility(View.GONE);
            }else{
                line.setVisibility(View.VISIBLE);
            }
            tvNum.setText(String.valueOf(num));
            tvStepName.setText(item.stepname);
            tvLiuchengdate.setText(item.liuchengdate);
        }
    }
}
