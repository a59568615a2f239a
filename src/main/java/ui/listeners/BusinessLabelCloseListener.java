/*
 * Click listener that closes the business label screen by finishing the activity it was given when
 * constructed.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.BusinessLabelActivity;

public class BusinessLabelCloseListener implements View.OnClickListener {

    public final BusinessLabelActivity activity;

    public BusinessLabelCloseListener(BusinessLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
