/*
 * Handles the operation button on the company detail screen. It builds a CustomerTransferHelper
 * whose result callback shows a fixed success or failure toast. It then wraps the loaded company
 * in a one-item list and opens CrmAddDialog. The choice made in that dialog goes to a
 * GongshangSelectListener holding the helper and the list.
 */
package app.companydetail;

import android.view.View;

import app.crm.CustomerTransferHelper;
import app.crm.GongshangSelectListener;
import app.util.ToastUtil;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;
import com.jallavio.cloud_keyuan.ui.dialog.CrmAddDialog;

import java.util.ArrayList;

public class CompanyDetailOperationClickListener implements View.OnClickListener {
    public final SearchCompanyDetailActivity activity;

    public CompanyDetailOperationClickListener(SearchCompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomerTransferHelper customerTransferHelper = new CustomerTransferHelper(activity.activity);
        customerTransferHelper.listener = new CustomerTransferHelper.ResultListener() {
            @Override
            public void onSuccess() {
                ToastUtil.showLongToast("操作成功！");
            }

            @Override
            public void onFailure(String errDesc) {
                ToastUtil.showLongToast("操作失败！");
            }
        };
        // companyInfo is the object CompanyDetailCallback.onSuccess stored. A click before that
        // callback runs adds whatever the field held at that time.
        CompanyGongshangDO companyDetailDO = activity.companyInfo;
        ArrayList<CompanyGongshangDO> companyList = new ArrayList<>();
        companyList.add(companyDetailDO);
        //选择操作对话框
        CrmAddDialog crmAddDialog = new CrmAddDialog(activity.activity);
        GongshangSelectListener gongshangSelectListener = new GongshangSelectListener(customerTransferHelper, companyList);
        crmAddDialog.listener = gongshangSelectListener;
        crmAddDialog.show();
    }
}
