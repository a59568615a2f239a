/*
 * Stores the registered-capital-paid answer from a yes/no spinner on the add-customer screen, and
 * shows the chosen option in a toast.
 */
package ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.jallavio.cloud_keyuan.ui.CrmAddActivity;

import app.util.ToastUtil;

public class CrmAddYesNoSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final CrmAddActivity activity;

    public CrmAddYesNoSpinnerListener(CrmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            ToastUtil.showCenterLongToast(activity.yesNoOptions[position]);
            // Only the exact yes or no strings update the field. Position 0 and any other option
            // text leave the previous answer in place, though a non-zero position still shows its
            // toast.
            if ("是".equals(activity.yesNoOptions[position])) {
                activity.selectedRegMoneyPayed = "是";
            } else if ("否".equals(activity.yesNoOptions[position])) {
                activity.selectedRegMoneyPayed = "否";
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
