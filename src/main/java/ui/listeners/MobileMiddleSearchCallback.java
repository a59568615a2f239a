/*
 * Handles the API response that lists middle-digit segments of mobile numbers. On success it
 * closes the progress dialog and opens a picker of the segments, and MobileMiddlePickListener
 * writes the chosen segment back to the screen. On failure it shows the message in a toast and
 * closes the dialog.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.MobileMidDO;
import com.jallavio.cloud_keyuan.ui.MobileSearchActivity;

import java.util.List;

import app.util.ToastUtil;

public class MobileMiddleSearchCallback implements Api.Callback {

    public final MobileSearchActivity activity;

    public MobileMiddleSearchCallback(MobileSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        // The raw Callback type delivers an Object, so the result is cast; any other response type
        // throws here.
        MobileMidDO midDO = (MobileMidDO) t;
        activity.progressDialog.dismiss();
        List<String> items = midDO.mobileMiddles;
        // The picker listener keeps this callback and the list, and reaches the activity through
        // this object's field.
        MobileMiddlePickListener onOptionsSelectListener = new MobileMiddlePickListener(this, items);
        options.PickerOptions pvOptions = new options.PickerOptions(options.PickerOptions.TYPE_PICKER_OPTIONS);
        pvOptions.context = activity;
        pvOptions.optionsSelectListener = onOptionsSelectListener;
        // The picker opens on the first segment, and only the first column is given data.
        pvOptions.option1 = 0;
        pvOptions.cancelable = true;
        picker.PickerDialog<String> pickerDialog = new picker.PickerDialog<>(pvOptions);
        pickerDialog.setPicker(items, null, null);
        pickerDialog.show();
    }

    @Override
    public void onFial(int code, String msg) {
        ToastUtil.showCenterShortToast(msg);
        activity.progressDialog.dismiss();
    }
}
