package permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.listener.PermissionCallback;

/**
 * Runtime permission requests. A request goes through a small headless fragment added to the
 * activity, which hears the result and answers the callback (granted when every permission is
 * granted, else denied).
 */
public class PermissionHelper {

    /** Request code of the headless fragment. */
    public static final int REQUEST_CODE = 0x70;

    /** Tag of the headless fragment. */
    public static final String FRAGMENT_TAG = "permission_helper";

    /** Activity this helper belongs to. */
    public final Activity activity;

    /**
     * @param activity owning activity
     */
    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Whether all permissions are granted.
     *
     * @param ctx         context
     * @param permissions permission names
     * @return all granted
     */
    public static boolean hasPermissions(Context ctx, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for permissions. Granted ones answer at once; without an activity the callback hears
     * denied.
     *
     * @param ctx         an activity, or a context wrapping one
     * @param callback    result, may be null
     * @param permissions permission names
     */
    public static void requestPermissions(Context ctx, PermissionCallback callback, String... permissions) {
        if (hasPermissions(ctx, permissions)) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        FragmentActivity activity = findActivity(ctx);
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onDenied();
            }
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    /**
     * Same as {@link #requestPermissions(Context, PermissionCallback, String...)}.
     *
     * @param ctx         an activity
     * @param callback    result
     * @param permissions permission names
     */
    public static void request(Context ctx, PermissionCallback callback, String... permissions) {
        requestPermissions(ctx, callback, permissions);
    }

    private static FragmentActivity findActivity(Context ctx) {
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof FragmentActivity) {
                return (FragmentActivity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    /**
     * Headless fragment that hears one permission result and removes itself.
     */
    public static class RequestFragment extends Fragment {

        /** Result receiver. */
        public PermissionCallback callback;

        /** Requested permissions. */
        public String[] permissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback != null) {
                if (granted) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
        }
    }
}
