/*
 * Transfers the customer shown in CrmDetailActivity through CustomerTransferHelper.transferOne
 * when clicked, after rejecting personal members with a toast. The result is only reported by
 * toast, and the detail screen stays open on success.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;

import app.crm.CustomerTransferHelper;
import app.crm.UserSession;
import app.util.ToastUtil;

public class CustomerFollowClickListener implements View.OnClickListener{

    public final CrmDetailActivity activity;

    public CustomerFollowClickListener(CrmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A personal-member session stops here, so no helper is created and no request is sent.
        if (UserSession.isPersonal()) {
            ToastUtil.showCenterLongToast("个人会员不支持此操作");
            return;
        }
        CustomerTransferHelper helper = new CustomerTransferHelper(activity.self);
        // Set before transferOne is called, so either the success text or the helper's error
        // message ends up in a toast.
        helper.listener = new CustomerTransferHelper.ResultListener() {
            @Override
            public void onFailure(String errMsg) {
                ToastUtil.showCenterLongToast(errMsg);
            }

            @Override
            public void onSuccess() {
                ToastUtil.showCenterLongToast("操作成功");
            }
        };
        helper.transferOne(activity.customer);
    }
}
