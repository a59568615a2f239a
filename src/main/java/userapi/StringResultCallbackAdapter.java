/*
 * Parses a raw JSON payment response into StringApiResult and reports it to a PaymentCallback:
 * code 0 means success with the data string, and any other code means an error carrying the
 * server's message.
 */
package userapi;

import com.alibaba.fastjson.JSON;
import com.privevia.user.api.StringApiResult;

import net.StringCallback;

public class StringResultCallbackAdapter implements StringCallback {
    public final PaymentService.PaymentCallback callback;

    public StringResultCallbackAdapter(PaymentService paymentService, PaymentService.PaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(String error) {
        // The callback is used without a null check, so one must always be supplied.
        callback.onError(error);
    }

    @Override
    public void onResponse(String result) {
        StringApiResult stringResult = JSON.parseObject(result, StringApiResult.class);
        if (stringResult == null) {
            // A null parse result, as for an empty body, is reported with a fixed failure text
            // instead of a server message.
            callback.onError("支付失败");
        } else if (stringResult.code == 0) {
            callback.onSuccess(stringResult.data);
        } else {
            callback.onError(stringResult.msg);
        }
    }
}
