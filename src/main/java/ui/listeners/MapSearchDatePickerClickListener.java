/*
 * Handles two kinds of click based on type. Type 0 forwards the click to
 * MapSearchActivity.onClick, and every other type confirms a DatePickerDialog.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.MapSearchActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

public final class MapSearchDatePickerClickListener implements View.OnClickListener {
    // 0: MapSearchActivity target, otherwise DatePickerDialog target
    public final int type;
    public final Object target;

    public MapSearchDatePickerClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((MapSearchActivity) this.target).onClick(view);
                return;
            // Every nonzero type, negative ones included, reaches this branch, so the target must
            // then be a DatePickerDialog or the cast throws ClassCastException. Notify runs before
            // dismiss, so the chosen date is reported before the dialog closes.
            default:
                // the picker's OK button: vibrate, report the date, close
                ((DatePickerDialog) this.target).tryVibrate();
                ((DatePickerDialog) this.target).notifyOnDateListener();
                ((DatePickerDialog) this.target).dismiss();
                return;
        }
    }
}
