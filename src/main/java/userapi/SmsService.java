/*
 * Sends an SMS request for a phone number and reports the outcome through SmsCallback, the
 * callback shape also shared by this package's result adapters. The request is built, sent, then
 * passed to the inherited request method together with an ApiResult<Object> type reference and an
 * inline callback that maps success and failure onto SmsCallback.
 */
package userapi;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

import config.ApiUrls;
import common.Logger;
import http.HttpRequest;
import net.ApiCallback;
import net.BaseApiService;
import app.util.WeChatUtil;

public class SmsService extends BaseApiService {

    public void sendSms(String phone, SmsCallback callback) {
        // The URL passes through ApiUrls.resolve before use, and the body carries the phone plus
        // the app package read from Logger's application context.
        HttpRequest request = new HttpRequest(ApiUrls.resolve("http://api.vendor.example/user/sendSMS"), HttpRequest.POST);
        request.addParam("phone", phone);
        request.addParam("app_package", WeChatUtil.getAppPackage(Logger.appContext));
        request.send();

        request(request, new TypeReference<ApiResult<Object>>() {
        }, new ApiCallback<Object>() {
            @Override
            public void onResult(ApiResult result) {
            }

            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    // Success always reports null to the callback, discarding any data the server
                    // returned.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFailWithCode(code, msg);
                }
            }
        });
    }

    /**
     * Generic over the success payload; the adapters in this package use it as a raw type.
     */
    public interface SmsCallback<T> {
        void onSuccess(T response);

        void onFailWithCode(int code, String msg);
    }
}
