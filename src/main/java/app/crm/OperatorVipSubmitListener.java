/*
 * Converts the selected operators into CustomerDO records and submits them to the chosen customer
 * book through ApiClient.addCrm, using CustomerSaveCallback. The book id and name are saved on the
 * helper first, whatever happens next. Users without VIP info may add at most 10 at once; more
 * opens an alert instead of sending anything.
 */
package app.crm;

import com.alibaba.fastjson.JSON;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.api.OperatorsDO;
import com.jallavio.cloud_keyuan.ui.dialog.CrmAddDialog;
import dialog.LoadingDialog;
import alert.AlertDialogBuilder;
import common.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class OperatorVipSubmitListener implements CrmAddDialog.SubmitListener {
    public final CustomerTransferHelper submitter;
    /**
     * Raw list; onSubmit casts it to List<OperatorsDO>.
     */
    public final List operators;

    public OperatorVipSubmitListener(CustomerTransferHelper submitter, List operators) {
        this.submitter = submitter;
        this.operators = operators;
    }

    @Override
    public void onSubmit(String bookName, Integer bookId) {
        submitter.selectedId = bookId;
        submitter.selectedName = bookName;

        final List<CustomerDO> customer = new ArrayList<>();
        // Only name, telephone and company_name are copied; the other CustomerDO fields stay
        // unset.
        for (OperatorsDO operator : (List<OperatorsDO>) operators) {
            final CustomerDO customerDO = new CustomerDO();
            customerDO.name = operator.name;
            customerDO.telephone = operator.telephone;
            customerDO.company_name = operator.company_name;
            customer.add(customerDO);
        }
        // non-members may add at most 10 customers at once
        if (!UserSession.hasVipInfo() && customer.size() > 10) {
            final AlertDialogBuilder builder = new AlertDialogBuilder(submitter.context);
            builder.title = "会员提醒";
            builder.message = "您还未开通会员，不能添加超过10个客户, 请重新选择";
            final VipUpgradeClickListener vipListener = new VipUpgradeClickListener(submitter);
            builder.positiveText = "开通会员";
            builder.positiveListener = vipListener;
            final OperatorDismissClickListener cancelListener = new OperatorDismissClickListener(submitter);
            builder.negativeText = "重新选择";
            builder.negativeListener = cancelListener;
            builder.show();
        } else {
            final String json = JSON.toJSONString(customer);
            final LoadingDialog loadingDialog = new LoadingDialog(submitter.context);
            ApiClient.withDialog(loadingDialog).addCrm(submitter.selectedName, json, submitter.selectedId, new CustomerSaveCallback(submitter, loadingDialog));
        }
    }
}
