/*
 * Stores the IPO yes/no choice of a spinner in CrmAddActivity.selectedIpo and echoes the picked
 * text in a toast.
 */
package ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.jallavio.cloud_keyuan.ui.CrmAddActivity;

import app.util.ToastUtil;

public class CrmAddIpoSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CrmAddActivity activity;

    public CrmAddIpoSpinnerListener(CrmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selecting position 0 does nothing, so selectedIpo keeps its earlier value.
        if (position > 0) {
            // The spinner position is used as an index into yesNoOptions, so both must list
            // entries in the same order.
            ToastUtil.showCenterLongToast(activity.yesNoOptions[position]);
            // Only "是" or "否" changes selectedIpo. Other option texts are shown but not recorded.
            if ("是".equals(activity.yesNoOptions[position])) {
                activity.selectedIpo = "是";
            } else if ("否".equals(activity.yesNoOptions[position])) {
                activity.selectedIpo = "否";
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // 什么也不做
    }
}
