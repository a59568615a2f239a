/*
 * Opens a date picker from the CRM filter's end-date field. When a date is picked, it shows that
 * date in the field, stores a timed end value in the shared filter, and clears the three
 * quick-range options.
 */
package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.fragment.CrmFilterFragment;

import app.crm.DatePickerHelper;

public class EndDateClickListener implements View.OnClickListener {

    public final CrmFilterFragment fragment;

    public EndDateClickListener(CrmFilterFragment crmFilterFragment) {
        this.fragment = crmFilterFragment;
    }

    @Override
    public void onClick(View view) {
        // The picker reports back asynchronously through onDateSelected, so nothing changes if the
        // user closes it without choosing a date.
        DatePickerHelper.showDatePicker(fragment.getContext(),
                new DatePickerHelper.DateSelectListener() {
                    @Override
                    public void onDateSelected(String dateString) {
                        // The field shows the bare picked date, while the filter gets the same
                        // text with a time suffix.
                        fragment.endDate.setText(dateString);
                        // The end gets " 23:59:59" appended so the whole chosen day is included.
                        String end = dateString + " 23:59:59";
                        fragment.filter.follow_end_date = end;
                        // A manual end date replaces any quick range, so today, yesterday and last
                        // 7 days are all deselected; the start date is not changed.
                        fragment.todaySelect.setSelectedState(false);
                        fragment.yesterdaySelect.setSelectedState(false);
                        fragment.last7DaysSelect.setSelectedState(false);
                    }
                });
    }
}
