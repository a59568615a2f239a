/*
 * Quick filter for today. When it is selected, it deselects yesterday and last 7 days and sets the
 * filter's start and end to Logger.getStartTime() and Logger.getEndTime(). Deselecting it changes
 * nothing.
 */
package app.listener2;

import com.jallavio.cloud_keyuan.ui.fragment.CrmFilterFragment;
import com.jallavio.cloud_keyuan.ui.widget.SelectTextView;

import common.Logger;

public class FilterSelectListener implements SelectTextView.OnTextSelectListener {

    public final CrmFilterFragment fragment;

    public FilterSelectListener(CrmFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        if (selected) {
            fragment.yesterdaySelect.setSelectedState(false);
            fragment.last7DaysSelect.setSelectedState(false);
            fragment.filter.follow_start_date = Logger.getStartTime();
            fragment.filter.follow_end_date = Logger.getEndTime();
        }
    }
}
