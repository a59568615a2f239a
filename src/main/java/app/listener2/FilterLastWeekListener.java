/*
 * Quick filter for the last seven days. When it is selected, it deselects the today and yesterday
 * options and writes the start and end follow-up dates into the shared filter. When it is
 * deselected, it leaves the filter dates as they were.
 */
package app.listener2;

import com.jallavio.cloud_keyuan.ui.fragment.CrmFilterFragment;
import com.jallavio.cloud_keyuan.ui.widget.SelectTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import common.Logger;

public class FilterLastWeekListener implements SelectTextView.OnTextSelectListener {

    public final CrmFilterFragment fragment;

    public FilterLastWeekListener(CrmFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        if (selected) {
            fragment.todaySelect.setSelectedState(false);
            fragment.yesterdaySelect.setSelectedState(false);
            Calendar instance = Calendar.getInstance();
            instance.setTime(new Date());
            // The date moves back seven calendar days from now; Calendar handles crossing into an
            // earlier month or year.
            instance.add(Calendar.DAY_OF_MONTH, -7);
            // The digits and colons in the pattern are not pattern letters, so SimpleDateFormat
            // prints them as written and the time is always midnight.
            String format = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(instance.getTime());
            fragment.filter.follow_start_date = format;
            fragment.filter.follow_end_date = Logger.getEndTime();
        }
    }
}
