package openapi;

import android.os.Bundle;

/**
 * Stand-in: the Douyin open SDK's base of a result handed back to the app (not served by Maven
 * Central): its error code and message, written into a Bundle before the subclass's own entries.
 */
public abstract class BaseResult {

    /** 0 on success. */
    public int errorCode;
    /** Error text, null on success. */
    public String errorMsg;

    /** The kind of result (the subclass says). */
    public abstract int getType();

    /**
     * Writes the result into data.
     *
     * @param data the bundle that carries the result
     */
    public void toBundle(Bundle data) {
        data.putInt("_bytedance_params_error_code", errorCode);
        data.putString("_bytedance_params_error_msg", errorMsg);
        data.putInt("_bytedance_params_type", getType());
    }
}
