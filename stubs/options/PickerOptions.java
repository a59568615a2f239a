package options;

import android.content.Context;

import picker.CityPickerCallback;

/**
 * Stand-in: the options of Android-PickerView's option picker (the library is not served; see
 * {@link picker.PickerDialog}). Kept as set; the stand-in picker reads the context, title, listener
 * and cancelable flag.
 */
public class PickerOptions {

    /** Picker type 1: an option picker. */
    public static final int TYPE_PICKER_OPTIONS = 1;

    /** The picker type. */
    public final int type;
    /** Where the picker shows. */
    public Context context;
    /** Told the picked indexes. */
    public CityPickerCallback optionsSelectListener;
    /** The title. */
    public String titleText;
    /** Preselected first- and second-level indexes. */
    public int option1;
    public int option2;
    /** Whether a touch outside closes the picker. */
    public boolean cancelable = true;
    /** Label, dialog-mode and colour settings of the wheel view (not drawn by the stand-in). */
    public boolean centerLabel;
    public boolean dialogMode;
    public int backgroundColor;
    /** The custom-layout listener (the stand-in draws its own plain list). */
    public Object customListener;

    /** Options of the type. */
    public PickerOptions(int type) {
        this.type = type;
    }
}
