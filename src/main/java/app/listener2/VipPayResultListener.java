/*
 * Payment result callback for the VIP center. Success shows a toast and schedules a refresh of VIP
 * and company info on the main thread. Closing the payment screen finishes the hosting activity.
 * Failure only shows a fixed toast.
 */
package app.listener2;

import android.os.Handler;
import android.os.Looper;

import com.privevia.user.payment.ui.PayActivity;
import com.jallavio.cloud_keyuan.ui.fragment.PersonalVipCenterFragment;

import app.crm.UserSession;
import app.util.ToastUtil;

public class VipPayResultListener implements PayActivity.PayCallback {
    public final PersonalVipCenterFragment vipCenterFragment;

    public VipPayResultListener(PersonalVipCenterFragment personalVipCenterFragment) {
        vipCenterFragment = personalVipCenterFragment;
    }

    @Override
    public void onSuccess() {
        ToastUtil.showCenterLongToast("支付成功");
        // A new Handler on the main looper is created on each success. The posted task is never
        // cancelled, so it runs even if the page has closed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 5秒后刷新用户数据
                UserSession.refreshVipInfo();
                UserSession.refreshCompanyInfo();
            }
        },5000);
    }

    @Override
    public void onClose() {
        // Closing the payment screen finishes the whole activity that hosts the VIP center
        // fragment.
        vipCenterFragment.getActivity().finish();
    }

    @Override
    public void onFailure(String msg) {
        // The msg argument is not shown; the user always sees the same fixed text.
        ToastUtil.showCenterLongToast("支付失败");
    }
}
