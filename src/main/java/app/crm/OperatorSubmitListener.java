/*
 * Submits the selected operators to the chosen customer book unchanged, serialized with fastjson,
 * and sends no conversion or member limit check. It stores the book id and name on the helper
 * before calling ApiClient.addCrm.
 */
package app.crm;

import com.alibaba.fastjson.JSON;
import com.jallavio.cloud_keyuan.ui.dialog.CrmAddDialog;
import dialog.LoadingDialog;
import common.ApiClient;

import java.util.List;

public class OperatorSubmitListener implements CrmAddDialog.SubmitListener {

    public final CustomerTransferHelper submitter;
    public final List operators;

    public OperatorSubmitListener(CustomerTransferHelper submitter, List operators) {
        this.submitter = submitter;
        this.operators = operators;
    }

    @Override
    public void onSubmit(String bookName, Integer bookId) {
        submitter.selectedId = bookId;
        submitter.selectedName = bookName;
        final String json = JSON.toJSONString(operators);
        final LoadingDialog loadingDialog = new LoadingDialog(submitter.context);
        // CustomerImportCallback closes the loading dialog and informs the helper's listener.
        ApiClient.withDialog(loadingDialog).addCrm(submitter.selectedName, json, submitter.selectedId, new CustomerImportCallback(submitter, loadingDialog));
    }
}
