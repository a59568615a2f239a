/*
 * Toasts the outcome of a report request: a fixed success message, or a failure message followed
 * by the server's error text.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.Api;

import app.util.ToastUtil;

/**
 * 上报回调
 */
public class ReportCallback implements Api.Callback<Object> {
    
    /**
     * The BusinessLabelCallback argument is not kept; the callbacks depend only on the result.
     */
    public ReportCallback(BusinessLabelCallback businessLabelCallback) {
    }
    
    @Override
    public void onSuccess(Object t) {
        ToastUtil.showCenterLongToast("上报成功，请耐心等待！");
    }

    @Override
    public void onFial(int code, String errorMsg) {
        ToastUtil.showCenterLongToast("上报失败：" + errorMsg);
    }
}
