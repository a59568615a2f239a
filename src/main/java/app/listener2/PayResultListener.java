/*
 * Reacts to the result of a payment started from CompanyVipCenterFragment. Success shows a toast
 * and later refreshes VIP and company info. Closing the payment screen finishes the fragment's
 * activity. Failure shows a fixed message.
 */
package app.listener2;

import android.os.Handler;
import android.os.Looper;

import com.privevia.user.payment.ui.PayActivity;
import com.jallavio.cloud_keyuan.ui.fragment.CompanyVipCenterFragment;

import app.crm.UserSession;
import app.util.ToastUtil;

public class PayResultListener implements PayActivity.PayCallback {

    public final CompanyVipCenterFragment fragment;

    public PayResultListener(CompanyVipCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        ToastUtil.showCenterLongToast("支付成功");
        // The refresh runs on the main thread 5000 ms after success. It is posted whatever the
        // fragment's state is then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                UserSession.refreshVipInfo();
                UserSession.refreshCompanyInfo();
            }
        }, 5000L);
    }

    @Override
    public void onClose() {
        final CompanyVipCenterFragment companyVipCenterFragment = PayResultListener.this.fragment;
        companyVipCenterFragment.getActivity().finish();
    }

    @Override
    public void onFailure(String str) {
        // The failure text from the payment screen is ignored; the same fixed toast is always
        // shown.
        ToastUtil.showCenterLongToast("支付失败");
    }
}
