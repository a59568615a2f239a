/*
 * Presents a two-choice on/off setting stored as the boolean "phone_recent_open" in the
 * "user_infos" preferences, which defaults to on. onCreate loads the stored value into the field
 * opened and checks the matching radio button. The radio listener then tracks the user's choice in
 * opened, and only the confirm button writes it back, so cancel leaves the stored value as it was.
 * show() lays the window out full width with 24 dp side padding, centered.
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

public class PhoneRecentDialog extends Dialog {

    public RadioGroup radioGroup;
    public RadioButton openButton;
    public RadioButton closeButton;

    /**
     * Pending selection, where true means the open button is checked; it is persisted only by the
     * confirm handler.
     */
    public boolean opened;

    public PhoneRecentDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_phone_recent_select_layout);

        radioGroup = findViewById(R.id.radio_group);
        openButton = findViewById(R.id.radio_button_open);
        closeButton = findViewById(R.id.radio_button_close);

        opened = SharedPrefsUtil.getBoolean("user_infos", "phone_recent_open", true);
        // No listener is registered yet at this point, so this initial check does not fire
        // onCheckedChanged, and opened already matches the checked button.
        if (opened) {
            openButton.setChecked(true);
        } else {
            closeButton.setChecked(true);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id matching neither button leaves opened unchanged.
                if (checkedId == R.id.radio_button_open) {
                    opened = true;
                } else if (checkedId == R.id.radio_button_close) {
                    opened = false;
                }
            }
        });

        // A RadioGroup holds a single checked-change listener, so this call replaces the identical
        // one registered just above.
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
                // Written under the same key read in onCreate, so the next time the dialog is
                // created it opens with this choice checked.
                SharedPrefsUtil.putBoolean("user_infos", "phone_recent_open", opened);
            }
        });

    }

    @Override
    public void show() {
        // The window's layout params are read and changed after super.show(), and they take effect
        // only when passed back through setAttributes at the end.
        super.show();
        Window dialogWindow = Objects.requireNonNull(this.getWindow());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With MATCH_PARENT width, this 24 dp horizontal padding on the decor view keeps the
        // dialog content away from the screen edges.
        getWindow().getDecorView().setPadding(DensityUtil.dpToPx(24), 0, DensityUtil.dpToPx(24),0);

        getWindow().setAttributes(lp);
    }

}
