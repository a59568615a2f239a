/*
 * Relays an API outcome to an SmsCallback, passing success data through and failures as code plus
 * message, with nothing done when no callback exists.
 */
package userapi;

import com.privevia.network.api.smart.ApiResult;

import net.ApiCallback;

public class NullableObjectCallbackAdapter implements ApiCallback<Object> {
    public final SmsService.SmsCallback callback;

    public NullableObjectCallbackAdapter(SmsService smsService, SmsService.SmsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String message) {
        if (callback != null) {
            callback.onFailWithCode(code, message);
        }
    }

    @Override
    public void onResult(ApiResult<Object> result) {
    }

    @Override
    public void onSuccess(Object data) {
        // Null data is replaced by an autoboxed Integer 0, so the callback sees 0, not null; any
        // non-null value passes unchanged.
        if (data == null) {
            data = 0;
        }
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
}
