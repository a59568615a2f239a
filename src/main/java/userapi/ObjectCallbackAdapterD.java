/*
 * Adapts the network layer's ApiCallback to the SmsCallback interface, so a caller of an untyped
 * request gets success data or a failure code through one interface.
 */
package userapi;

import com.privevia.network.api.smart.ApiResult;

import net.ApiCallback;

/**
 * Passes data, null included, to SmsCallback unchanged; failures go to onFailWithCode; onResult does
 * nothing.
 */
public class ObjectCallbackAdapterD implements ApiCallback<Object> {
    /**
     * May be null; each forwarding method checks it first, so a null callback drops results.
     */
    public final SmsService.SmsCallback callback;

    public ObjectCallbackAdapterD(SmsService smsService, SmsService.SmsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String message) {
        if (callback != null) {
            callback.onFailWithCode(code, message);
        }
    }

    @Override
    public void onResult(ApiResult result) {
    }

    @Override
    public void onSuccess(Object data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
}
