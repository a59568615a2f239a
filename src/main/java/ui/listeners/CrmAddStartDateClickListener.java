/*
 * On click, opens a date picker and writes the chosen date into the tv_company_start_date text
 * view of CrmAddActivity.
 */
package ui.listeners;

import android.view.View;
import android.widget.TextView;

import app.crm.DatePickerHelper;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.CrmAddActivity;

public class CrmAddStartDateClickListener implements View.OnClickListener {
    public final CrmAddActivity activity;

    public CrmAddStartDateClickListener(CrmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The picker gets activity.activity as its context. The callback looks the TextView up
        // again on each selection and sets the date string unchanged, in whatever format the
        // helper produces.
        DatePickerHelper.showDatePicker(activity.activity, new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(String selectedDate) {
                ((TextView) activity.findViewById(R.id.tv_company_start_date)).setText(selectedDate);
            }
        });
    }
}
