package app.listener;

/**
 * Result of a runtime permission request.
 */
public interface PermissionCallback {

    /** Every requested permission is granted. */
    void onGranted();

    /** At least one requested permission is refused. */
    void onDenied();
}
