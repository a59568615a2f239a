package com.privevia.network.api.smart;

/**
 * The backend's reply envelope: {@code code} 0 means success, otherwise {@code msg} says why;
 * {@code data} holds the payload.
 *
 * @param <T> type of the payload
 */
public class ApiResult<T> {

    /** 0 on success; any other value is an error code (9 = no VIP). */
    public int code;
    /** Message of the server, shown to the user on failure. */
    public String msg;
    /** The payload. */
    public T data;

    /** Whether the server reported success. */
    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "ApiResult{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
