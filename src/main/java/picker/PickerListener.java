package picker;

import android.app.Activity;

/**
 * The custom-layout listener that the number screens give their option picker; it keeps the
 * activity that shows the picker.
 */
public class PickerListener {

    /** The activity that shows the picker. */
    public final Activity activity;

    /** A listener for the activity. */
    public PickerListener(Activity activity) {
        this.activity = activity;
    }
}
