/*
 * Keeps MapSearchActivity.phoneOnly equal to the checked state of the attached compound button.
 */
package ui.listeners;

import android.widget.CompoundButton;

import com.jallavio.cloud_keyuan.ui.MapSearchActivity;

public class MapSearchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MapSearchActivity activity;

    public MapSearchCheckedListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The flag is only stored; no search is started here.
        activity.phoneOnly = isChecked;
    }
}
