package common;

import android.app.Dialog;

import com.jallavio.cloud_keyuan.api.Api;

/**
 * Gives screens an {@link Api} tied to their loading dialog: the dialog is shown now and dismissed
 * when the reply comes. All the names below do the same.
 */
public class ApiClient {

    /** Shows dialog (when given) and returns an Api that dismisses it when the reply comes. */
    public static Api create(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return new Api(dialog);
    }

    /** Same as {@link #create}. */
    public static Api with(Dialog dialog) {
        return create(dialog);
    }

    /** Same as {@link #create}. */
    public static Api withLoading(Dialog dialog) {
        return create(dialog);
    }

    /** Same as {@link #create}. */
    public static Api withDialog(Dialog dialog) {
        return create(dialog);
    }

    /** Same as {@link #create}. */
    public static Api withLoadingDialog(Dialog dialog) {
        return create(dialog);
    }

    /** Same as {@link #create}. */
    public static Api getApi(Dialog dialog) {
        return create(dialog);
    }

    /** Same as {@link #create}. */
    public static Api get(Dialog dialog) {
        return create(dialog);
    }
}
