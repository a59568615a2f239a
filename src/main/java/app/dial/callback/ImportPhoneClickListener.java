package app.dial.callback;

import android.content.Intent;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;

import picker.ImagePickerActivity;

/**
 * Opens the image picker for the OCR import; AutoDialTaskActivity.onActivityResult reads the
 * chosen images (request 33, "extra_result_selection").
 */
public class ImportPhoneClickListener implements View.OnClickListener {
    private final AutoDialTaskActivity activity;

    public ImportPhoneClickListener(AutoDialTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), 33);
    }
}
