/*
 * Handles the submit of the add-to-CRM dialog for base company records. It records the chosen name
 * and id on the host helper and converts each company into a CustomerDO. When
 * UserSession.hasVipInfo() is false and more than ten customers result, it shows a reminder dialog
 * instead. Otherwise it uploads the whole list as one JSON array through a single addCrm call.
 */
package app.crm;

import com.alibaba.fastjson.JSON;
import com.jallavio.cloud_keyuan.api.CompanyBaseDO;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.dialog.CrmAddDialog;

import common.ApiClient;
import alert.AlertDialogBuilder;
import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CompanyBaseSelectListener implements CrmAddDialog.SubmitListener {
  public final CustomerTransferHelper host;
  /**
   * The list is raw, and onSubmit casts it to List<CompanyBaseDO>, so any other element type fails
   * inside the loop with ClassCastException.
   */
  public final List companies;

  public CompanyBaseSelectListener(CustomerTransferHelper host, List companies) {
    this.host = host;
    this.companies = companies;
  }

  @Override
  public void onSubmit(String name, Integer id) {
    host.selectedId = id;
    host.selectedName = name;

    List<CompanyBaseDO> companies = (List<CompanyBaseDO>) this.companies;
    List<CustomerDO> customers = new ArrayList<>();
    for (CompanyBaseDO company : companies) {
      CustomerDO customerDO = new CustomerDO();
      customerDO.company_name = company.company_name;
      // The company name doubles as the customer's display name, because the base record has no
      // separate contact name.
      customerDO.name = company.company_name;
      customerDO.email = company.email;
      customerDO.telephone = company.telephone;
      customerDO.planephone = company.planephone;
      customerDO.website = company.website;
      customerDO.company_legal_person = company.legal_person;
      customers.add(customerDO);
    }
    // The count is one customer per company. For example, a user without VIP info who picks 11
    // companies gets the dialog and nothing is uploaded, while exactly 10 are uploaded.
    if (!UserSession.hasVipInfo() && customers.size() > 10) {
      AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(host.context);
      alertDialogBuilder.title = "会员提醒";
      alertDialogBuilder.message = "您还未开通会员，不能添加超过10个客户, 请重新选择";
      alertDialogBuilder.positiveListener = new BaseVipClickListener(host);
      alertDialogBuilder.positiveText = "开通会员";
      alertDialogBuilder.negativeListener = new ReselectClickListener(host);
      alertDialogBuilder.negativeText = "重新选择";
      alertDialogBuilder.show();
    } else {
      String customerStr = JSON.toJSONString(customers);
      LoadingDialog progressDialog = new LoadingDialog(host.context);
      // The host's selectedName and selectedId, set at the top of this method, travel with the
      // JSON. The reply goes to CustomerAddCallback, which receives this same loading dialog.
      ApiClient.withLoading(progressDialog).addCrm(host.selectedName, customerStr, host.selectedId, new CustomerAddCallback(host, progressDialog));
    }
  }
}
