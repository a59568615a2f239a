/*
 * Shows the full record of one patent in fixed TextViews plus a summary image. If the launching
 * Intent carries a Patent object under extra_patent, onCreate shows it at once and returns without
 * any request. Otherwise it reads an application number and a patent number and asks ApiClient for
 * the detail. It shows the result on success or closes the screen on failure. populateViews reads
 * only the patent field, so that field must be set before it is called.
 */
package com.jallavio.cloud_keyuan.ui.company_detail;

import common.ApiClient;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.biz_base.ui.PhotoBigShowActivity;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import app.util.StatusBarUtil;
import app.util.ToastUtil;

import common.Logger;

import dialog.LoadingDialog;

public class PatentDetailActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;

    /**
     * Set in onCreate; the failure callback and the image click listener use it to finish this
     * screen or start the photo viewer.
     */
    public PatentDetailActivity activity;


    //region 字段
    public PageCompanyChildDetailDO.Patent patent;

    //endregion

    //region 从Intent获取的数据
    public String applyNo = "";
    /**
     * Read from the Intent only on the request path; getStringExtra yields null when an extra is
     * absent.
     */
    public String patentNo = "";
    //endregion

    //region Dialog
    public LoadingDialog loadingDialog;
    //endregion

    //region 生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_detail);
        StatusBarUtil.makeStatusBarTransparent(this);
        activity = this;

        //获取数据
        patent = (PageCompanyChildDetailDO.Patent) getIntent().getSerializableExtra("extra_patent");
        // PatentListActivity passes the tapped row here, so this path skips the request and leaves
        // loadingDialog null.
        if(patent != null) {
            Logger.log("mPatent:" + patent.toString());
            populateViews();
            return;
        }
        //数据初始化
        loadingDialog = new LoadingDialog(this);
        applyNo = getIntent().getStringExtra("extra_apply_no");
        patentNo = getIntent().getStringExtra("extra_patent_no");


        //请求数据
        ApiClient.withLoadingDialog(loadingDialog).searchPatentDetail(applyNo, patentNo, new Api.Callback() {
            @Override
            public void onFial(int code, String msg) {
                ToastUtil.showCenterLongToast(msg);

                loadingDialog.dismiss();
                // Closing on failure means the screen is never left open without a patent to show.
                activity.finish();
            }

            @Override
            public void onSuccess(Object result) {
                patent = (PageCompanyChildDetailDO.Patent) result;
                loadingDialog.dismiss();
                populateViews();
            }
        });

    }


    //endregion

    //region 方法

    public final void populateViews() {
        // Each label is looked up in the layout set in onCreate; a null text field in the patent
        // shows as empty text.
        TextView tvPatentName = (TextView) findViewById(R.id.tv_patent_name);
        tvPatentName.setText(patent.patent_name);
        TextView tvPatentNo = (TextView) findViewById(R.id.tv_patent_no);
        tvPatentNo.setText(patent.patent_no);
        TextView tvPatentType = (TextView) findViewById(R.id.tv_patent_type);
        tvPatentType.setText(patent.patent_type);
        TextView tvPublicDate = (TextView) findViewById(R.id.tv_public_date);
        tvPublicDate.setText(patent.public_date);
        TextView tvApplyNo = (TextView) findViewById(R.id.tv_apply_no);
        tvApplyNo.setText(patent.apply_no);
        TextView tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        tvApplyDate.setText(patent.apply_date);
        TextView tvCreater = (TextView) findViewById(R.id.tv_creater);
        tvCreater.setText(patent.creater);
        TextView tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyPerson.setText(patent.apply_person);
        TextView tvProxyPerson = (TextView) findViewById(R.id.tv_proxy_person);
        tvProxyPerson.setText(patent.proxy_person);
        TextView tvProxyReg = (TextView) findViewById(R.id.tv_proxy_reg);
        tvProxyReg.setText(patent.proxy_reg);
        TextView tvMainNo = (TextView) findViewById(R.id.tv_main_no);
        tvMainNo.setText(patent.main_no);
        TextView tvLawStatus = (TextView) findViewById(R.id.tv_law_status);
        tvLawStatus.setText(patent.law_status);
        TextView tvSummary = (TextView) findViewById(R.id.tv_summary);
        tvSummary.setText(patent.summary);

        ImageView ivSummaryImge = (ImageView) findViewById(R.id.iv_summary_imge);
        // summary_imge is given both to the image loader and, on tap, to the full-screen viewer,
        // so one value is the source for both.
        ImageUtil.getInstance().loadImage(this, patent.summary_imge, ivSummaryImge);
        ivSummaryImge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoBigShowActivity.startSingle(activity, patent.summary_imge);
            }
        });
    }
    //endregion
}
