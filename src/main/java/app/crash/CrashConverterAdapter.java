package app.crash;

import com.privevia.network.api.smart.ApiResult;

import net.ApiCallback;

/**
 * Hands the crash upload's reply to its {@link CrashUploadCallback}.
 */
public class CrashConverterAdapter implements ApiCallback<Object> {

    public final CrashUploadCallback callback;

    /** Forwards reporter's reply to callback. */
    public CrashConverterAdapter(CrashReporter reporter, CrashUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(ApiResult<Object> result) {
    }

    @Override
    public void onSuccess(Object data) {
        callback.onSuccess();
    }

    @Override
    public void onFail(int code, String msg) {
        callback.onFail(code, msg);
    }
}
