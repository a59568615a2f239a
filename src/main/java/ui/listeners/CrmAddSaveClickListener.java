/*
 * Collects the add-customer form into a CustomerDO, checks it, and passes it to a confirmation
 * dialog. Text values are read from the activity's EditText views. The remaining company fields
 * come from fields on the activity, three of which the spinner listeners in this package set. No
 * request is sent from this class: the dialog's OperatorSubmitListener receives the transfer
 * helper and a one-element list, and the helper reports results through CrmAddRequestCallback.
 */
package ui.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.CrmAddActivity;
import com.jallavio.cloud_keyuan.ui.dialog.CrmAddDialog;

import java.util.ArrayList;
import java.util.List;

import app.crm.CustomerTransferHelper;
import app.crm.OperatorSubmitListener;
import app.util.ToastUtil;

public class CrmAddSaveClickListener implements View.OnClickListener {

    public final CrmAddActivity activity;

    public CrmAddSaveClickListener(CrmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Fields start at the CustomerDO defaults, and the checks below copy only non-empty input,
        // so a blank box leaves its field unset rather than holding an empty string.
        CustomerDO customer = new CustomerDO();
        // Each lookup is cast to EditText, so every one of these IDs must name an EditText in the
        // activity's layout or the cast throws.
        String name = ((EditText) activity.findViewById(R.id.et_name)).getText().toString();
        String telephone = ((EditText) activity.findViewById(R.id.et_telephone)).getText().toString();
        String planePhone = ((EditText) activity.findViewById(R.id.et_planephone)).getText().toString();
        String email = ((EditText) activity.findViewById(R.id.et_email)).getText().toString();
        String address = ((EditText) activity.findViewById(R.id.et_address)).getText().toString();
        String province = ((EditText) activity.findViewById(R.id.et_province)).getText().toString();
        String city = ((EditText) activity.findViewById(R.id.et_city)).getText().toString();
        String county = ((EditText) activity.findViewById(R.id.et_county)).getText().toString();
        String companyName = ((EditText) activity.findViewById(R.id.et_company_name)).getText().toString();
        String companyAddress = ((EditText) activity.findViewById(R.id.et_company_address)).getText().toString();
        String companyType = ((EditText) activity.findViewById(R.id.et_company_type)).getText().toString();
        String legalPerson = ((EditText) activity.findViewById(R.id.et_company_legal_person)).getText().toString();
        String regMoney = ((EditText) activity.findViewById(R.id.et_company_reg_money)).getText().toString();
        String insured = ((EditText) activity.findViewById(R.id.et_company_insured)).getText().toString();

        if (!TextUtils.isEmpty(name)) {
            customer.name = name;
        }
        if (!TextUtils.isEmpty(telephone)) {
            customer.telephone = telephone;
        }
        if (!TextUtils.isEmpty(planePhone)) {
            customer.planephone = planePhone;
        }
        if (!TextUtils.isEmpty(email)) {
            customer.email = email;
        }
        if (!TextUtils.isEmpty(address)) {
            customer.address = address;
        }
        if (!TextUtils.isEmpty(province)) {
            customer.province = province;
        }
        if (!TextUtils.isEmpty(city)) {
            customer.city = city;
        }
        if (!TextUtils.isEmpty(county)) {
            customer.county = county;
        }
        if (!TextUtils.isEmpty(companyName)) {
            customer.company_name = companyName;
        }
        if (!TextUtils.isEmpty(companyAddress)) {
            customer.company_address = companyAddress;
        }
        if (!TextUtils.isEmpty(companyType)) {
            customer.company_type = companyType;
        }
        if (!TextUtils.isEmpty(legalPerson)) {
            customer.company_legal_person = legalPerson;
        }
        if (!TextUtils.isEmpty(regMoney)) {
            customer.company_reg_money = regMoney;
        }
        // The insured count is the only numeric field. Input such as "12a" fails parsing, shows a
        // toast asking for a valid integer and ends the save with nothing submitted. Blank input
        // skips parsing and leaves the field unset.
        if (!TextUtils.isEmpty(insured)) {
            try {
                customer.company_insured = Integer.parseInt(insured);
            } catch (NumberFormatException e) {
                ToastUtil.showCenterLongToast("参保人数必须是有效的整数！");
                return;
            }
        }
        // These values come from spinner choices stored on the activity. The spinner listeners in
        // this package ignore position 0, so a spinner left on its first entry never sets its
        // value and the field is omitted.
        if (!TextUtils.isEmpty(activity.selectedCompanySize)) {
            customer.company_size = activity.selectedCompanySize;
        }
        if (!TextUtils.isEmpty(activity.selectedSaleAmount)) {
            customer.company_sale_amount = activity.selectedSaleAmount;
        }
        if (!TextUtils.isEmpty(activity.selectedRegMoneyPayed)) {
            customer.company_reg_money_payed = activity.selectedRegMoneyPayed;
        }
        if (!TextUtils.isEmpty(activity.selectedHighTech)) {
            customer.company_high_tech = activity.selectedHighTech;
        }
        if (!TextUtils.isEmpty(activity.selectedIpo)) {
            customer.company_ipo = activity.selectedIpo;
        }

        // Name and mobile number are required. This check runs after parsing, so a bad insured
        // count is reported first even when both of these are blank.
        if (TextUtils.isEmpty(customer.name) || TextUtils.isEmpty(customer.telephone)) {
            ToastUtil.showCenterLongToast("客户名字和手机号是必填项！");
            return;
        }
        // The helper gets its result callback before the dialog is built, so the submit listener
        // receives a fully wired helper; the submission itself is left to that listener.
        CustomerTransferHelper helper = new CustomerTransferHelper(activity);
        helper.listener = new CrmAddRequestCallback(activity);
        // The single new customer is wrapped in a list for the submit listener.
        List<CustomerDO> customerList = new ArrayList<>();
        customerList.add(customer);
        CrmAddDialog crmAddDialog = new CrmAddDialog(activity);
        crmAddDialog.listener = new OperatorSubmitListener(helper, customerList);
        crmAddDialog.show();
    }
}
