package picker;

import android.app.Activity;

/**
 * Stand-in: the custom-layout listener an activity gives Android-PickerView's picker. The stand-in
 * picker draws its own plain list, so it only keeps the activity.
 */
public class PickerListener {

    /** The activity that shows the picker. */
    public final Activity activity;

    /** A listener for the activity. */
    public PickerListener(Activity activity) {
        this.activity = activity;
    }
}
