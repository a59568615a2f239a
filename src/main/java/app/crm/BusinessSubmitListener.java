/*
 * Turns the business records picked in the CRM add dialog into CustomerDO objects and submits
 * them, as one fastjson string, to the chosen customer book through ApiClient.addCrm. The book's
 * id and name are first stored on the CustomerTransferHelper, so they are set even when the
 * submission is blocked. Users without VIP info may submit at most 10 records at once; above that
 * an alert offers the VIP page or a new choice, and nothing is sent.
 */
package app.crm;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jallavio.cloud_keyuan.api.BusinessDO;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.dialog.CrmAddDialog;
import dialog.LoadingDialog;
import alert.AlertDialogBuilder;
import common.ApiClient;
import helper.StringBuilderHelper;

import java.util.ArrayList;
import java.util.List;

public class BusinessSubmitListener implements CrmAddDialog.SubmitListener {

    public final CustomerTransferHelper submitter;
    /**
     * Raw list; onSubmit casts it to List<BusinessDO>, so other element types fail with a
     * ClassCastException there.
     */
    public final List businessList;

    public BusinessSubmitListener(CustomerTransferHelper submitter, List businessList) {
        this.submitter = submitter;
        this.businessList = businessList;
    }

    @Override
    public void onSubmit(String bookName, Integer bookId) {
        submitter.selectedId = bookId;
        submitter.selectedName = bookName;

        final List<CustomerDO> businessDO = new ArrayList<>();
        for (BusinessDO business : (List<BusinessDO>) businessList) {
            final CustomerDO customerDO = new CustomerDO();
            customerDO.name = business.name;
            customerDO.address = business.adress;
            final StringBuilder mobiles = new StringBuilder();
            final StringBuilder planes = new StringBuilder();
            if (!TextUtils.isEmpty(business.phone)) {
                // numbers starting with "1" are mobile numbers, the rest landlines
                for (String phone : business.phone.split(";")) {
                    if (phone.startsWith("1")) {
                        mobiles.append(phone);
                        mobiles.append(";");
                    } else {
                        planes.append(phone);
                        planes.append(";");
                    }
                }
            }
            // The assignment sets telephone to "" when there were no mobile numbers. Slice is
            // applied only when the joined string is non-empty and ends with ";".
            if (!TextUtils.isEmpty(customerDO.telephone = mobiles.toString()) && customerDO.telephone.endsWith(";")) {
                customerDO.telephone = StringBuilderHelper.slice(customerDO.telephone, -1, 0);
            }
            if (!TextUtils.isEmpty(customerDO.planephone = planes.toString()) && customerDO.planephone.endsWith(";")) {
                customerDO.planephone = StringBuilderHelper.slice(customerDO.planephone, -1, 0);
            }
            customerDO.company_trade = business.trade;
            // The same adress value fills both address and company_address.
            customerDO.company_address = business.adress;
            customerDO.province = business.province;
            customerDO.city = business.city;
            customerDO.county = business.county;
            businessDO.add(customerDO);
        }
        // non-members may add at most 10 customers at once
        if (!UserSession.hasVipInfo() && businessDO.size() > 10) {
            final AlertDialogBuilder builder = new AlertDialogBuilder(submitter.context);
            builder.title = "会员提醒";
            builder.message = "您还未开通会员，不能添加超过10个客户, 请重新选择";
            final VipCenterDialogListener vipListener = new VipCenterDialogListener(submitter);
            builder.positiveText = "开通会员";
            builder.positiveListener = vipListener;
            final DismissDialogListener cancelListener = new DismissDialogListener(submitter);
            builder.negativeText = "重新选择";
            builder.negativeListener = cancelListener;
            builder.show();
        } else {
            final String json = JSON.toJSONString(businessDO);
            final LoadingDialog loadingDialog = new LoadingDialog(submitter.context);
            // The loading dialog is given both to ApiClient and to the callback, which receives
            // the result of the request.
            ApiClient.withDialog(loadingDialog).addCrm(submitter.selectedName, json, submitter.selectedId, new AddCustomerCallback(submitter, loadingDialog));
        }
    }
}
