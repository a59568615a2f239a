/*
 * Clears every CRM filter setting when reset is clicked. Each filter field is set to null and its
 * adapter's selection is cleared, the employee checkmarks are removed, and the date fields and
 * quick-range options are emptied. Then the filter object is handed to the callback's fragment.
 * Each field is cleared together with its own UI, so the screen matches the filter.
 */
package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.api.EmployeeInfoDO;
import com.jallavio.cloud_keyuan.ui.fragment.CrmFilterFragment;
import com.jallavio.cloud_keyuan.ui.fragment.CrmFilterFragmentListener;

import java.util.Iterator;

public class FilterResetClickListener implements View.OnClickListener {

    public final CrmFilterFragment fragment;

    public FilterResetClickListener(CrmFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.filter.from = null;
        fragment.fromAdapter.clearFromSelection();

        fragment.filter.target_product = null;
        fragment.targetProductAdapter.clearTargetProductSelection();

        fragment.filter.label = null;
        fragment.labelAdapter.clearLabelSelection();

        fragment.filter.star = null;
        fragment.starAdapter.clearSelection();

        fragment.filter.quality = null;
        fragment.qualityAdapter.clearSelection();

        fragment.filter.follow_status = null;
        fragment.followStatusAdapter.clearSelection();


        // A null list means no employees are chosen; the adapter's items must also be unmarked so
        // the list shows no selection.
        fragment.filter.userIdList = null;
        CrmFilterFragment.ListEmployeeAdapter employeeAdapter = fragment.employeeAdapter;
        // mDataList is a raw list, so each element is cast to EmployeeInfoDO; notifyDataSetChanged
        // then redraws the rows.
        Iterator it = employeeAdapter.mDataList.iterator();
        while (it.hasNext()) {
            ((EmployeeInfoDO) it.next()).isSelect = false;
        }
        employeeAdapter.notifyDataSetChanged();


        fragment.filter.follow_start_date = null;
        fragment.filter.follow_end_date = null;
        // The visible text is cleared as well as the stored dates, so the empty fields match the
        // null filter values.
        fragment.startDate.setText("");
        fragment.endDate.setText("");
        fragment.todaySelect.setSelectedState(false);
        fragment.yesterdaySelect.setSelectedState(false);
        fragment.last7DaysSelect.setSelectedState(false);

        // The callback is optional. When it is present it must be a CrmFilterFragmentListener, or
        // the cast fails. It receives the same filter object, not a copy.
        CrmFilterFragment.FilterCallback callback = fragment.callback;
        if (callback != null) {
            ((CrmFilterFragmentListener) callback).fragment.filterDO = fragment.filter;
        }
    }
}
