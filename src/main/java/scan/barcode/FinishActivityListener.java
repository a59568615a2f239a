/*
 * Gives three entry points, a dialog button click, a dialog cancel and a plain Runnable, that all
 * finish the same activity; InactivityTimer schedules it as the Runnable.
 */
package scan.barcode;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {

    public final Activity activity;

    public FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }

    @Override
    public void onClick(DialogInterface dialogInterface,int i) {
        activity.finish();
    }

    @Override
    public void run() {
        activity.finish();
    }
}
