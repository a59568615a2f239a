/*
 * Moves CRM customers to a chosen owner or back to the public pool, and imports GaodeDO place
 * records as new customers, through server calls started from dialogs. A caller builds one helper
 * per Context, sets listener, then calls an entry point. showOwnerDialog or transferOne opens an
 * owner picker whose AssignCallback holds the id string. returnToPublic asks for confirmation
 * before its request. importFromGaode opens a project picker that leads to addToSelf. Customer ids
 * travel as one comma-joined string that keeps a trailing comma.
 */
package app.crm;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.api.GaodeDO;
import com.jallavio.cloud_keyuan.ui.dialog.CrmAddDialog;
import com.jallavio.cloud_keyuan.ui.dialog.CrmPublicAddDialog;

import app.util.ToastUtil;
import common.ApiClient;
import helper.StringBuilderHelper;
import common.StringUtil;
import alert.AlertDialogBuilder;
import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomerTransferHelper {
    public final Context context;
    /**
     * Read when a server reply arrives, not when the request starts; while it is null, replies
     * reach no one and nothing is shown.
     */
    public ResultListener listener;
    /**
     * With selectedId, holds the last project picked in importFromGaode, written just before
     * addToSelf runs.
     */
    public String selectedName;
    public Integer selectedId;

    public CustomerTransferHelper(Context context){
        this.context = context;
    }

    /**
     * Static entry that sends the assign request for one project; a null helper throws
     * NullPointerException before any request is made.
     */
    public static void addCrmToMySelfOrOther(CustomerTransferHelper helper, Integer projectId, String projectName, String ids, Integer userId) {
        Objects.requireNonNull(helper);
        new Api().addCrmToMySelfOrOther(projectId, projectName, ids, userId, new SimpleResultCallback(helper));
    }

    /**
     * Wraps one customer in a single-item list so it goes through the same owner picker as a
     * batch.
     */
    public void transferOne(CustomerDO customerDO){
        ArrayList<CustomerDO> list = new ArrayList<>();
        list.add(customerDO);
        showOwnerDialog(list);
    }

    public void showOwnerDialog(List<CustomerDO> selectedList) {
        // An empty list only shows a toast asking the user to select data; a null list would throw
        // on size().
        if (selectedList.size() == 0) {
            ToastUtil.showLongToast("请选择数据");
            return;
        }
        // Example: customers with ids 12 and 5 give "12,5,"; the trailing comma is kept and sent
        // as is.
        StringBuilder ids = new StringBuilder();
        for (CustomerDO customerDO : selectedList) {
            ids.append(customerDO.id);
            ids.append(",");
        }
        String idList = ids.toString();

        CrmPublicAddDialog dialog = new CrmPublicAddDialog(context);
        // The picker's listener is an AssignCallback carrying this helper and the id string, so
        // the ids are fixed when the dialog opens and nothing is sent before that.
        dialog.listener = new AssignCallback(this, idList);
        dialog.show();
    }

    /**
     * Reports the outcome of a transfer or import; only onFailure must be implemented, and success
     * does nothing by default.
     */
    public interface ResultListener {
        /** Called on success. */
        default void onSuccess() {}

        void onFailure(String s);
    }

    /**
     * Assigns the customers "3,7," to me ("myself") or to the employee userId ("other").
     */
    public static void assign(CustomerTransferHelper helper, Integer account, String customer, String type, Integer userId) {
        // Arguments are reordered on the way: account becomes projectId, type becomes projectName
        // and customer becomes ids.
        addCrmToMySelfOrOther(helper, account, type, customer, userId);
    }

    /**
     * The owner dialog's listener: the helper to report to and the ids of the chosen customers.
     */
    public static class AssignCallback implements CrmPublicAddDialog.PublicSubmitListener {
        /** The helper whose listener gets the result. */
        public final CustomerTransferHelper helper;
        /** The customer ids, "3,7,". */
        public final String customer;

        /** Keeps the helper and the ids. */
        public AssignCallback(CustomerTransferHelper helper, String customer) {
            this.helper = helper;
            this.customer = customer;
        }
    }

    public void returnToPublic(List<CustomerDO> selectedList) {
        if (selectedList.size() == 0) {
            ToastUtil.showLongToast("请选择数据");
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.title = "退回公海";
        // The prompt names the list size, so three selected customers give a question about
        // returning 3 customers.
        builder.message = StringUtil.newBuilder("确定将已选择的").append(selectedList.size()).append("个客户退回到客户公海吗？").toString();
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The ids are built at confirm time from the captured list reference, so changes
                // made to the list before the click are reflected.
                StringBuilder ids = new StringBuilder();
                for (CustomerDO customerDO : selectedList) {
                    ids.append(customerDO.id);
                    ids.append(",");
                }

                // Sends the current user's id from UserSession with the ids; no loading dialog is
                // shown, and listener is read only when the reply arrives.
                new Api().addCrmToPublic(ids.toString(), UserSession.getUserId(), new Api.Callback<Object>() {
                    @Override
                    public void onFial(int code, String msg) {
                        if (listener != null){
                            listener.onFailure(msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        if (listener != null){
                            listener.onSuccess();
                        }
                    }
                });
            }
        };
        // Here the left button confirms and the right one cancels; both dismiss the dialog first.
        builder.leftButtonText = "确定";
        builder.leftButtonListener = confirmListener;
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
        builder.rightButtonText = "取消";
        builder.rightButtonListener = cancelListener;
        builder.show();
    }

    /**
     * Only opens a project picker; the list is converted and sent after the user submits.
     */
    public void importFromGaode(List<GaodeDO> list) {
        CrmAddDialog dialog = new CrmAddDialog(context);
        dialog.listener = new CrmAddDialog.SubmitListener() {
            @Override
            public void onSubmit(String projectName, Integer projectId) {
                // The pick is stored before addToSelf, so it stays set even when the VIP check
                // stops the request.
                selectedId = projectId;
                selectedName = projectName;
                addToSelf(projectId, projectName, list);
            }
        };
        dialog.show();
    }

    /**
     * Converts each GaodeDO into a CustomerDO, copying name and address, splitting phones by kind
     * and mapping province, city and county, then sends the whole list in one request.
     */
    private void addToSelf(Integer projectId, String projectName, List<GaodeDO> mSelectedList) {
        List<CustomerDO> crmList = new ArrayList<>();
        for (GaodeDO gaodeDo : mSelectedList) {
            CustomerDO crmDO = new CustomerDO();
            crmDO.name = gaodeDo.name;
            crmDO.address = gaodeDo.address;
            // mobile numbers start with "1"; everything else is a landline
            StringBuilder telephone = new StringBuilder();
            StringBuilder planephone = new StringBuilder();
            if (!TextUtils.isEmpty(gaodeDo.tel)) {
                // Example: "15;02;16" gives telephone "15;16;" and planephone "02;"; an empty
                // segment, as in "15;;16", lands in planephone as a bare ";".
                String[] teles = gaodeDo.tel.split(";");
                for (String tel : teles) {
                    if (tel.startsWith("1")) {
                        telephone.append(tel);
                        telephone.append(";");
                    } else {
                        planephone.append(tel);
                        planephone.append(";");
                    }
                }
            }
            crmDO.telephone = telephone.toString();
            // StringBuilderHelper.substring runs only when the text is non-empty and ends with
            // ";"; a record without mobile numbers keeps an empty telephone.
            if (!TextUtils.isEmpty(crmDO.telephone) && crmDO.telephone.endsWith(";")) {
                crmDO.telephone = StringBuilderHelper.substring(crmDO.telephone, -1, 0);
            }
            crmDO.planephone = planephone.toString();
            if (!TextUtils.isEmpty(crmDO.planephone) && crmDO.planephone.endsWith(";")) {
                crmDO.planephone = StringBuilderHelper.substring(crmDO.planephone, -1, 0);
            }

            crmDO.company_type = gaodeDo.type;
            // The same address fills both address and company_address.
            crmDO.company_address = gaodeDo.address;

            crmDO.province = gaodeDo.pname;
            crmDO.city = gaodeDo.cityname;
            crmDO.county = gaodeDo.adname;
            crmList.add(crmDO);
        }

        // Non-VIP users may add at most 10 customers per import: 10 passes, 11 shows the warning
        // and returns without sending anything.
        if (!UserSession.hasVipInfo() && crmList.size() > 10){
            AlertDialogBuilder warning = new AlertDialogBuilder(context);
            warning.title = "会员提醒";
            warning.message = "您还未开通会员，不能添加超过10个客户, 请重新选择";
            DialogInterface.OnClickListener vc = new VipDialogClickListener(this);
            warning.leftButtonText = "开通会员";
            warning.leftButtonListener = vc;
            DialogInterface.OnClickListener cancelClickListener = new DismissClickListener(this);
            warning.rightButtonText = "重新选择";
            warning.rightButtonListener = cancelClickListener;
            warning.show();
            return;
        }

        // The list goes to the server as one fastjson string; the same loading dialog is given to
        // ApiClient and to the result callback.
        String crmListString = JSON.toJSONString(crmList);
        LoadingDialog loading = new LoadingDialog(context);
        ApiClient.withLoading(loading).addCrm(projectName, crmListString, projectId, new CompanyGongshangCallback(this, loading));

    }

}
