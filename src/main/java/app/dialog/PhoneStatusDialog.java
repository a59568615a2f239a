/*
 * Presents a two-choice on/off setting stored as the boolean "phone_status_open" in the
 * "user_infos" preferences, which defaults to on. The stored value seeds the field opened and
 * checks one radio button. The radio listener keeps opened in step with the user's choice, and
 * only the confirm button saves it, so cancel discards the change. show() centers the window at
 * full width with 24 dp side padding.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;

import java.util.Objects;

import app.crm.DensityUtil;
import app.util.SharedPrefsUtil;

public class PhoneStatusDialog extends Dialog {

    public RadioGroup radioGroup;
    public RadioButton openButton;
    public RadioButton closeButton;

    /**
     * Unsaved selection, where true means the open button is checked.
     */
    public boolean opened;

    public PhoneStatusDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_phone_status_select_layout);

        radioGroup = findViewById(R.id.radio_group);
        openButton = findViewById(R.id.radio_button_open);
        closeButton = findViewById(R.id.radio_button_close);

        opened = SharedPrefsUtil.getBoolean("user_infos", "phone_status_open", true);
        // The check is set before the listener below is registered, so it does not trigger
        // onCheckedChanged.
        if (opened) {
            openButton.setChecked(true);
        } else {
            closeButton.setChecked(true);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_button_open) {
                    opened = true;
                } else if (checkedId == R.id.radio_button_close) {
                    opened = false;
                }
            }
        });


        ((Button) findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ((Button) findViewById(R.id.btn_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The value is saved after dismiss(), using whichever radio button was checked
                // last.
                SharedPrefsUtil.putBoolean("user_infos", "phone_status_open", opened);
            }
        });

    }

    @Override
    public void show() {
        // The attributes are changed after super.show() and applied through setAttributes on the
        // last line.
        super.show();
        Window dialogWindow = Objects.requireNonNull(this.getWindow());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(DensityUtil.dpToPx(24), 0, DensityUtil.dpToPx(24),0);

        getWindow().setAttributes(lp);
    }

}
