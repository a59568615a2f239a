/*
 * Opens a date picker from the CRM filter's start-date field. The picked date is shown in the
 * field, stored in the filter with a midnight time, and all three quick-range options are
 * deselected.
 */
package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.fragment.CrmFilterFragment;

import app.crm.DatePickerHelper;

public class StartDateClickListener implements View.OnClickListener {

    public final CrmFilterFragment fragment;

    public StartDateClickListener(CrmFilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public void onClick(View view) {
        DatePickerHelper.showDatePicker(fragment.getContext(),
                new DatePickerHelper.DateSelectListener() {
                    @Override
                    public void onDateSelected(String dateString) {
                        fragment.startDate.setText(dateString);
                        // The start gets " 00:00:00" so the range begins at the start of the
                        // picked day, matching the end field's " 23:59:59".
                        String begin = dateString + " 00:00:00";
                        CrmFilterFragment filterFragment = StartDateClickListener.this.fragment;
                        filterFragment.filter.follow_start_date = begin;
                        // A manual start replaces any quick range; the end date is left as it was.
                        filterFragment.todaySelect.setSelectedState(false);
                        filterFragment.yesterdaySelect.setSelectedState(false);
                        filterFragment.last7DaysSelect.setSelectedState(false);
                    }
                });
    }
}
