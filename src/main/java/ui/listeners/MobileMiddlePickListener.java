/*
 * Writes the middle-digit segment chosen in the picker into the mobile search screen, reaching the
 * activity through the owning callback.
 */
package ui.listeners;

import android.graphics.Color;
import android.view.View;

import java.util.List;

public class MobileMiddlePickListener implements picker.CityPickerCallback {

    public final MobileMiddleSearchCallback owner;
    public final List items;

    public MobileMiddlePickListener(MobileMiddleSearchCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onOptionsSelect(int selectedIndex, int options2, int options3, View v) {
        // selectedIndex points into the list the picker was built from, so the raw list element is
        // cast to String; the label turns black to mark a real choice, and midCode holds the same
        // value.
        owner.activity.midCodeText.setText((String) items.get(selectedIndex));
        owner.activity.midCodeText.setTextColor(Color.BLACK);
        owner.activity.midCode = (String) items.get(selectedIndex);
    }
}
