/*
 * Lets the user turn a keyboard sound setting on or off. The radio buttons start from
 * DensityUtil.isKeyboardSoundOpen(), and a check listener keeps soundOn in step with the
 * selection. Only confirm writes soundOn to the keyboard_sound_open preference; cancel dismisses
 * without saving, so a changed selection is dropped.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;

import java.util.Objects;

import app.crm.DensityUtil;
import app.util.SharedPrefsUtil;

public class KeywordSoundDialog extends Dialog {

    public RadioGroup soundGroup;
    public RadioButton openButton;
    public RadioButton closeButton;

    /**
     * Pending choice, read once when the dialog object is built; after that only the radio
     * listener changes it, and confirm saves it.
     */
    public boolean soundOn = DensityUtil.isKeyboardSoundOpen();

    public KeywordSoundDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_keyword_sound_select_layout);

        TextView titleView = this.findViewById(R.id.tv_title);

        this.soundGroup = this.findViewById(R.id.radio_group);
        this.openButton = this.findViewById(R.id.radio_button_open);
        this.closeButton = this.findViewById(R.id.radio_button_close);

        // The initial check is set before the listener is attached, so it does not change soundOn.
        if(DensityUtil.isKeyboardSoundOpen()) {
            this.openButton.setChecked(true);
        }else {
            this.closeButton.setChecked(true);
        }

        this.soundGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than these two buttons leave soundOn unchanged.
                if (checkedId == R.id.radio_button_close) {
                    soundOn = false;
                } else if (checkedId == R.id.radio_button_open) {
                    soundOn = true;
                }
            }
        });

        Button cancelBtn = this.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                KeywordSoundDialog.this.dismiss();
            }
        });

        Button confirmBtn = this.findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismisses first, then persists under user_infos. The stored value is the last
                // checked button or, if no button was tapped, the value read at construction.
                KeywordSoundDialog.this.dismiss();
                SharedPrefsUtil.putBoolean("user_infos", "keyboard_sound_open", soundOn);
            }
        });
    }

    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        Objects.requireNonNull(dialogWindow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Centered, full-width, content-height window with 24dp side insets, matching the other
        // dialogs.
        lp.gravity = 17;
        lp.width = -1;
        lp.height = -2;
        this.getWindow().getDecorView().setPadding(DensityUtil.dp2px(24.0F), 0, DensityUtil.dp2px(24.0F), 0);
        this.getWindow().setAttributes(lp);
    }
}
