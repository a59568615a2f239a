package picker;

import android.view.View;

/**
 * Stand-in: Android-PickerView's option-select listener: the indexes picked on each level.
 */
public interface CityPickerCallback {

    /** The picked indexes (second and third level 0 when absent). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
