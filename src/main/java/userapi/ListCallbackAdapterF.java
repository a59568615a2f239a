/*
 * Relays an API outcome to an SmsCallback: success data is cast to a raw List and handed on, and a
 * failure passes its code and message through.
 */
package userapi;

import com.privevia.network.api.smart.ApiResult;

import java.util.List;

import net.ApiCallback;

public class ListCallbackAdapterF implements ApiCallback {
    public final SmsService.SmsCallback callback;

    public ListCallbackAdapterF(SmsService smsService, SmsService.SmsCallback callback) {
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
        // Null data passes on as null; data that is not a List throws ClassCastException before
        // the callback runs.
        List bannerDOS = (List) data;
        if (callback != null) {
            callback.onSuccess(bannerDOS);
        }
    }
}
