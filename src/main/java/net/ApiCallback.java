package net;

import com.privevia.network.api.smart.ApiResult;

/**
 * Receives an {@link ApiResult} reply on the main thread: first {@link #onResult} with the whole
 * envelope, then {@link #onSuccess} with its data when code is 0, else {@link #onFail}.
 *
 * @param <T> type of the payload
 */
public interface ApiCallback<T> extends Converter {

    /** The whole reply, before onSuccess/onFail. */
    void onResult(ApiResult<T> result);

    /** Code 0: the payload (may be null). */
    void onSuccess(T data);

    /** Any other code, or a transport failure (code -1), with its message. */
    void onFail(int code, String msg);
}
