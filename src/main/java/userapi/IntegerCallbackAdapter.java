/*
 * Relays an API outcome to an SmsCallback, passing integer data on success and code plus message
 * on failure; with no callback both do nothing.
 */
package userapi;

import com.privevia.network.api.smart.ApiResult;

import net.ApiCallback;

public class IntegerCallbackAdapter implements ApiCallback {
    public final SmsService.SmsCallback callback;

    public IntegerCallbackAdapter(SmsService smsService, SmsService.SmsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String msg) {
        if (callback != null) {
            callback.onFailWithCode(code, msg);
        }
    }

    @Override
    public void onResult(ApiResult result) {
    }

    @Override
    public void onSuccess(Object data) {
        Integer d = (Integer) data;
        // A null result is reported as 0, so the callback never receives null from this adapter.
        if (d == null) {
            d = 0;
        }
        if (callback != null) {
            callback.onSuccess(d);
        }
    }
}
