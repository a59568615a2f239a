/*
 * Handles the API response that lists mobile number prefixes. On success it closes the progress
 * dialog and opens a picker of the returned prefixes, and MobilePrefixPickListener writes the
 * chosen prefix back to the screen. On failure it shows the message in a toast and closes the
 * dialog.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.MobileBeginDO;
import com.jallavio.cloud_keyuan.ui.MobileSearchActivity;

import java.util.List;

import app.util.ToastUtil;

public class MobileBeginSearchCallback implements Api.Callback {

    public final MobileSearchActivity activity;

    public MobileBeginSearchCallback(MobileSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        // The raw Callback type delivers an Object, so the result is cast; any other response type
        // throws here.
        MobileBeginDO beginDO = (MobileBeginDO) t;
        activity.progressDialog.dismiss();
        List<String> items = beginDO.mobileBegins;
        // The picker listener keeps this callback and the list, and reaches the activity through
        // this object's field.
        MobilePrefixPickListener onOptionsSelectListener = new MobilePrefixPickListener(this, items);
        options.PickerOptions pvOptions = new options.PickerOptions(options.PickerOptions.TYPE_PICKER_OPTIONS);
        pvOptions.context = activity;
        pvOptions.optionsSelectListener = onOptionsSelectListener;
        // The picker opens on the first prefix, and only the first column is given data.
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
