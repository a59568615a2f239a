/*
 * Quick filter for yesterday. When it is selected, it deselects today and last 7 days and sets the
 * follow-up range in the shared filter. Deselecting it leaves the filter as it was.
 */
package app.listener2;

import com.jallavio.cloud_keyuan.ui.fragment.CrmFilterFragment;
import com.jallavio.cloud_keyuan.ui.widget.SelectTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import common.Logger;

public class FilterYesterdayListener implements SelectTextView.OnTextSelectListener {

    public final CrmFilterFragment fragment;

    public FilterYesterdayListener(CrmFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        if (selected) {
            fragment.todaySelect.setSelectedState(false);
            fragment.last7DaysSelect.setSelectedState(false);
            Calendar instance = Calendar.getInstance();
            instance.setTime(new Date());
            // Subtracting one day from now gives yesterday, and Calendar handles month and year
            // rollover; the literal "00:00:00" in the pattern fixes the time at midnight.
            instance.add(Calendar.DAY_OF_MONTH, -1);
            String format = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(instance.getTime());
            fragment.filter.follow_start_date = format;
            // The end uses Logger.getStartTime(), the same value the today option uses as its
            // start.
            fragment.filter.follow_end_date = Logger.getStartTime();
        }
    }
}
