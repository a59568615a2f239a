/*
 * Writes the number prefix chosen in the picker into the mobile search screen, reaching the
 * activity through the owning callback.
 */
package ui.listeners;

import android.graphics.Color;
import android.view.View;

import java.util.List;

public class MobilePrefixPickListener implements picker.CityPickerCallback {

    public final MobileBeginSearchCallback owner;
    public final List items;

    public MobilePrefixPickListener(MobileBeginSearchCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onOptionsSelect(int selectedIndex, int options2, int options3, View v) {
        // selectedIndex points into the list the picker was built from, so the raw list element is
        // cast to String; the label turns black, and startCode holds the same value.
        owner.activity.startCodeText.setText((String) items.get(selectedIndex));
        owner.activity.startCodeText.setTextColor(Color.BLACK);
        owner.activity.startCode = (String) items.get(selectedIndex);
    }
}
