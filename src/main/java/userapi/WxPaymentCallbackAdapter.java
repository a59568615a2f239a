/*
 * Parses a raw JSON payment info response into WXPaymentInfoApiResult and reports it to a
 * PaymentCallback. Code 0 gives success with the parsed data, and any other code gives an error
 * carrying the server's message.
 */
package userapi;

import com.alibaba.fastjson.JSON;
import com.privevia.user.payment.WXPaymentInfoApiResult;

import common.Logger;
import net.StringCallback;

public class WxPaymentCallbackAdapter implements StringCallback {
    public final PaymentService.PaymentCallback callback;

    public WxPaymentCallbackAdapter(PaymentService paymentService, PaymentService.PaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(String error) {
        // The callback is used without a null check, so one must always be supplied.
        callback.onError(error);
    }

    @Override
    public void onResponse(String result) {
        // The raw body is logged before parsing, so it is recorded even when parsing yields null.
        Logger.log(result);
        WXPaymentInfoApiResult stringResult = JSON.parseObject(result, WXPaymentInfoApiResult.class);
        if (stringResult == null) {
            // A null parse result, as for an empty body, is reported with a fixed failure text.
            callback.onError("支付失败");
        } else if (stringResult.code == 0) {
            callback.onSuccess(stringResult.data);
        } else {
            callback.onError(stringResult.msg);
        }
    }
}
