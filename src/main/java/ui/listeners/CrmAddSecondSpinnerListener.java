/*
 * Records the sale amount chosen in a spinner on the add-customer screen into the activity, and
 * shows the choice in a toast.
 */
package ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.jallavio.cloud_keyuan.ui.CrmAddActivity;

import app.util.ToastUtil;

public class CrmAddSecondSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final CrmAddActivity activity;

    public CrmAddSecondSpinnerListener(CrmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped, so the first option works as a placeholder; picking it after
        // another option keeps the earlier value.
        if (position > 0) {
            ToastUtil.showCenterLongToast(activity.saleAmountOptions[position]);
            activity.selectedSaleAmount = activity.saleAmountOptions[position];
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
