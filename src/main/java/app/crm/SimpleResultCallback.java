/*
 * Forwards an API result to the CustomerTransferHelper's listener without touching any dialog, and
 * does nothing when no listener is set.
 */
package app.crm;

import com.jallavio.cloud_keyuan.api.Api;

public class SimpleResultCallback implements Api.Callback<Object> {

    public final CustomerTransferHelper submitter;

    public SimpleResultCallback(CustomerTransferHelper submitter) {
        this.submitter = submitter;
    }

    /**
     * The code argument is dropped; only msg is passed on.
     */
    @Override
    public void onFial(int code, String msg) {
        if (submitter.listener != null) {
            submitter.listener.onFailure(msg);
        }
    }

    @Override
    public void onSuccess(Object response) {
        if (submitter.listener != null) {
            submitter.listener.onSuccess();
        }
    }
}
