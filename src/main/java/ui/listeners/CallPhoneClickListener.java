/*
 * On tap, opens the call-choice dialog for the phone number of the place shown on the map search
 * detail screen.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.MapSearchDetailActivity;

import app.crm.PhoneCallSelectHelper;

public class CallPhoneClickListener implements View.OnClickListener{
    public final MapSearchDetailActivity activity;

    public CallPhoneClickListener(MapSearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhoneCallSelectHelper.showCallSelectDialog(activity.self,activity.poi.tel);
    }
}
