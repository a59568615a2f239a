/*
 * Returns the customer shown in CrmDetailActivity to the public list through
 * CustomerTransferHelper.returnToPublic, after rejecting personal members with a toast. On success
 * it toasts and finishes the detail activity. On failure it shows the helper's error message and
 * leaves the screen open.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;

import java.util.ArrayList;

import app.crm.CustomerTransferHelper;
import app.crm.UserSession;
import app.util.ToastUtil;

public class CustomerOperateClickListener implements View.OnClickListener{

    public final CrmDetailActivity activity;

    public CustomerOperateClickListener(CrmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (UserSession.isPersonal()) {
            ToastUtil.showCenterLongToast("个人会员不支持此操作");
            return;
        }
        CustomerTransferHelper helper = new CustomerTransferHelper(activity.self);
        helper.listener = new CustomerTransferHelper.ResultListener() {
            @Override
            public void onFailure(String errMsg) {
                ToastUtil.showCenterLongToast(errMsg);
            }

            @Override
            public void onSuccess() {
                ToastUtil.showCenterLongToast("操作成功");
                activity.finish();
            }
        };
        // returnToPublic takes a list, so the single customer is wrapped in a new one-element
        // ArrayList.
        ArrayList<CustomerDO> customers = new ArrayList<>();
        customers.add(activity.customer);
        helper.returnToPublic(customers);
    }
}
