package com.jallavio.cloud_keyuan.ui.company_detail;

import common.ApiClient;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import app.util.StatusBarUtil;
import app.util.ToastUtil;

import dialog.LoadingDialog;

public class ProductCopyrightDetailActivity extends AppCompatActivity {


    public static final int INITIAL_VALUE = 0;

    //region 字段
    public PageCompanyChildDetailDO.ProductCopyright productCopyright;

    //endregion

    //region 从Intent获取的数据
    public String regNo;

    //endregion

    //region Dialog
    public LoadingDialog loadingDialog;
    //endregion

    //region 生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_copyright_detail);
        StatusBarUtil.makeStatusBarTransparent(this);
        //获取数据
        productCopyright = (PageCompanyChildDetailDO.ProductCopyright) getIntent().getSerializableExtra("extra_product_copyright");
        // This path returns before loadingDialog and regNo are set, so both keep their defaults.
        if(productCopyright != null) {
            populateViews();
            return;
        }

        //数据初始化
        loadingDialog = new LoadingDialog(this);
        regNo = getIntent().getStringExtra("extra_reg_no");

        //请求数据
        ApiClient.withLoadingDialog(loadingDialog).searchProductDetail(regNo, new Api.Callback() {
            @Override
            public void onFial(int code, String msg) {
                loadingDialog.dismiss();
                ToastUtil.showCenterLongToast(msg);
                // Finishing on failure means the screen never stays open without a record.
                finish();
            }

            @Override
            public void onSuccess(Object result) {
                productCopyright = (PageCompanyChildDetailDO.ProductCopyright) result;
                loadingDialog.dismiss();
                populateViews();

            }
        });

    }


    //endregion

    //region 方法
    public final void populateViews() {
        // The back button gets its listener only here, so on the request path it has none until
        // the detail has arrived.
        this.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductCopyrightDetailActivity.this.finish();
            }
        });
        // Every lookup needs the layout from onCreate and a non-null productCopyright.
        TextView tvWorkName = (TextView) findViewById(R.id.tv_work_name);
        tvWorkName.setText(productCopyright.work_name);
        TextView tvWorkType = (TextView) findViewById(R.id.tv_work_type);
        tvWorkType.setText(productCopyright.work_type);
        TextView tvRegNo = (TextView) findViewById(R.id.tv_reg_no);
        tvRegNo.setText(productCopyright.reg_no);
        TextView tvFinshDate = (TextView) findViewById(R.id.tv_finsh_date);
        tvFinshDate.setText(productCopyright.finsh_date);
        TextView tvFirstDate = (TextView) findViewById(R.id.tv_first_date);
        tvFirstDate.setText(productCopyright.first_date);
        TextView tvRegDate = (TextView) findViewById(R.id.tv_reg_date);
        tvRegDate.setText(productCopyright.reg_date);
    }
    //endregion
}
