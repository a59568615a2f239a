package app.listener;

/**
 * Permission result as a confirm (granted) or cancel (refused) answer.
 */
public interface PermissionRequestCallback extends PermissionCallback {

    /** Every requested permission is granted. */
    void onConfirm();

    /** At least one requested permission is refused. */
    void onCancel();

    @Override
    default void onGranted() {
        onConfirm();
    }

    @Override
    default void onDenied() {
        onCancel();
    }
}
