/*
 * Relays an API outcome to an SmsCallback: success data is cast to a raw List and handed on, and a
 * failure passes its code and message through.
 */
package userapi;

import com.privevia.network.api.smart.ApiResult;

import java.util.List;

import net.ApiCallback;

public class FeedbackListCallbackAdapter implements ApiCallback {
    public final SmsService.SmsCallback callback;

    public FeedbackListCallbackAdapter(SmsService smsService, SmsService.SmsCallback callback) {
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
        // Null data passes on as null; data that is not a List throws ClassCastException here.
        List feedbacks = (List) data;
        if (callback != null) {
            callback.onSuccess(feedbacks);
        }
    }
}
