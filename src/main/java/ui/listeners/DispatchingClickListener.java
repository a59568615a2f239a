/*
 * Routes a View click to one of four actions chosen by type. Type 0 forwards to
 * MapSearchActivity.onClick, type 1 opens a fixed web page from CompanyVipCenterFragment, type 2
 * cancels a date picker, and any other type confirms a time picker. The target given at
 * construction must be the class its type expects, or the cast in onClick throws
 * ClassCastException.
 */
package ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.privevia.assemble.base.H5WebviewActivity;
import com.jallavio.cloud_keyuan.ui.MapSearchActivity;
import com.jallavio.cloud_keyuan.ui.fragment.CompanyVipCenterFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public final class DispatchingClickListener implements View.OnClickListener {
    // selects which kind of target handles the click
    public final int type;
    /**
     * Kept as a plain Object and cast on every click. Nothing at construction checks that it
     * matches type.
     */
    public final Object target;

    public DispatchingClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
            ((MapSearchActivity) target).onClick(view);
            return;
            case 1:
                {
                    Fragment fragment = (CompanyVipCenterFragment) target;
                    // Opens the page in H5WebviewActivity with the fragment's context, which is
                    // null when the fragment is not attached.
                    H5WebviewActivity.start(fragment.getContext(), "http://cms.example/content/page?id=270");
                    return;
                }
            case 2:
                // Type 2 expects a DatePickerDialog target.
                // the date picker's Cancel button: vibrate, cancel the dialog
                ((DatePickerDialog) target).tryVibrate();
                ((DatePickerDialog) target).getDialog().cancel();
                return;
            // Every type other than 0, 1 or 2 lands here, so types 3 or -1 both treat target as a
            // TimePickerDialog. The listener is notified before dismiss, so it hears the time
            // before the dialog closes.
            default:
                // the time picker's OK button: vibrate, report the time, close
                ((TimePickerDialog) target).tryVibrate();
                ((TimePickerDialog) target).notifyOnDateListener();
                ((TimePickerDialog) target).dismiss();
                return;
        }
    }
}
