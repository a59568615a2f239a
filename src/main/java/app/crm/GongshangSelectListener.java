/*
 * Handles the submit of the add-to-CRM dialog for Gongshang company records. It stores the chosen
 * name and id on the host helper and maps each record into a CustomerDO carrying address, region,
 * registration, capital, type, industry and insured fields. If UserSession.hasVipInfo() is false
 * and more than ten customers result, a reminder dialog appears instead. Otherwise all customers
 * go to the server as one JSON array through addCrm, and CompanyAddCallback receives the result.
 */
package app.crm;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.dialog.CrmAddDialog;

import common.ApiClient;
import alert.AlertDialogBuilder;
import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class GongshangSelectListener implements CrmAddDialog.SubmitListener {
  public final CustomerTransferHelper host;
  /**
   * The list is raw, and onSubmit casts it to List<CompanyGongshangDO>, so elements of another
   * type throw ClassCastException in the loop.
   */
  public final List companies;

  public GongshangSelectListener(CustomerTransferHelper host, List companies) {
    this.host = host;
    this.companies = companies;
  }

  @Override
  public void onSubmit(String name, Integer id) {
    host.selectedId = id;
    host.selectedName = name;

    List<CompanyGongshangDO> companies = (List<CompanyGongshangDO>) this.companies;
    List<CustomerDO> customers = new ArrayList<>();
    for (CompanyGongshangDO company : companies) {
      CustomerDO customerDO = new CustomerDO();
      customerDO.company_name = company.company_name;
      customerDO.name = company.company_name;
      customerDO.email = company.email;
      customerDO.telephone = company.telephone;
      customerDO.planephone = company.planephone;
      customerDO.website = company.website;
      // The registered address becomes the customer's company address, and province, city and
      // county are copied unchanged beside it.
      customerDO.company_address = company.reg_address;
      customerDO.province = company.province;
      customerDO.city = company.city;
      customerDO.county = company.county;
      customerDO.company_legal_person = company.legal_person;
      customerDO.company_start_date = company.start_date;
      // Amount and unit are joined into one text value, with the unit following the amount.
      customerDO.company_reg_money = company.reg_money + company.reg_money_unit;
      // The paid-in flag becomes the "yes" text only when real_money is non-empty and parses above
      // zero. For example, "50" yields yes, while "0", "-1" or an empty value yield no.
      if (!TextUtils.isEmpty(company.real_money) && Double.parseDouble(company.real_money) > 0) {
        customerDO.company_reg_money_payed = "是";
      } else {
        customerDO.company_reg_money_payed = "否";
      }
      customerDO.company_type = company.company_type;
      customerDO.company_trade = company.industry;
      // The insured count is optional. An empty value leaves company_insured unset, and a
      // non-numeric value is printed as a stack trace and also left unset, so one bad record does
      // not stop the others.
      if (!TextUtils.isEmpty(company.insured)) {
        try {
          customerDO.company_insured = Integer.parseInt(company.insured);
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      }
      customers.add(customerDO);
    }
    // Same limit as the base-company path: for example, eleven mapped customers without VIP info
    // show the dialog and skip the upload, while ten or fewer go through.
    if (!UserSession.hasVipInfo() && customers.size() > 10) {
      AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(host.context);
      alertDialogBuilder.title = "会员提醒";
      alertDialogBuilder.message = "您还未开通会员，不能添加超过10个客户, 请重新选择";
      alertDialogBuilder.positiveListener = new VipCenterClickListener(host);
      alertDialogBuilder.positiveText = "开通会员";
      alertDialogBuilder.negativeListener = new GongshangDismissClickListener(host);
      alertDialogBuilder.negativeText = "重新选择";
      alertDialogBuilder.show();
    } else {
      String customerStr = JSON.toJSONString(customers);
      LoadingDialog progressDialog = new LoadingDialog(host.context);
      // Here the result goes to CompanyAddCallback, which dismisses this loading dialog and
      // forwards the outcome to the host listener.
      ApiClient.withLoading(progressDialog).addCrm(host.selectedName, customerStr, host.selectedId, new CompanyAddCallback(host, progressDialog));
    }
  }
}
