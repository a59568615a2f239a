/*
 * Lets the user pick which SIM outgoing calls use. onCreate requests READ_PHONE_STATE when it is
 * missing, labels the two SIM buttons with carrier names where the system allows, then checks the
 * button that matches the stored call_sim_switch value. A check listener maps the selection into
 * selectedSim. Only confirm writes it back; cancel drops the change.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jallavio.cloud_keyuan.R;

import java.util.List;
import java.util.Objects;

import app.crm.DensityUtil;
import app.util.SharedPrefsUtil;
import common.Logger;

public class SimSelectDialog extends Dialog {

    public RadioGroup simGroup;
    public RadioButton sim1Button;
    public RadioButton sim2Button;
    public RadioButton unselectButton;
    public RadioButton autoToggleButton;

    /**
     * Pending choice in the stored codes: 0 for the first SIM button, 1 for the second, -1 for the
     * unselect button and -2 for the auto-toggle button.
     */
    public int selectedSim;

    public SimSelectDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dial_sim_select_layout);

        this.simGroup = this.findViewById(R.id.radio_group);
        this.sim1Button = this.findViewById(R.id.radio_button_sim1);
        this.sim2Button = this.findViewById(R.id.radio_button_sim2);
        this.autoToggleButton = this.findViewById(R.id.radio_button_auto_toggle);
        this.unselectButton = this.findViewById(R.id.radio_button_unselect);

        try {
            // A result other than 0 (PERMISSION_GRANTED) hands the request to
            // Logger.requestPermissions. The lookup below still runs at once and may throw before
            // the user answers.
            if (ContextCompat.checkSelfPermission(this.getContext(), "android.permission.READ_PHONE_STATE") != 0) {
                Logger.requestPermissions(this.getContext(), null, "android.permission.READ_PHONE_STATE");
            }

            // Subscription lists exist from API 22; older devices keep the layout's labels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(this.getContext());
                List<SubscriptionInfo> subscriptions = subscriptionManager.getActiveSubscriptionInfoList();
                if (subscriptions != null) {
                    // Subscriptions fill the buttons in list order, so one active SIM relabels
                    // only the first button; a null list leaves both unchanged.
                    if (subscriptions.size() >= 1) {
                        this.sim1Button.setText("SIM卡 1 (" + subscriptions.get(0).getCarrierName() + ")");
                    }

                    if (subscriptions.size() >= 2) {
                        this.sim2Button.setText("SIM卡 2 (" + subscriptions.get(1).getCarrierName() + ")");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing key reads as -1, which checks the unselect button.
        int simSwitch = SharedPrefsUtil.getInt("user_infos", "call_sim_switch", -1);
        // Start from the stored choice so confirming without a change keeps it
        this.selectedSim = simSwitch;
        if (simSwitch == 0) {
            this.sim1Button.setChecked(true);
        } else if (simSwitch == 1) {
            this.sim2Button.setChecked(true);
        } else if (simSwitch == -1) {
            this.unselectButton.setChecked(true);
        } else if (simSwitch == -2) {
            // A stored value other than 0, 1, -1 or -2 checks no button.
            this.autoToggleButton.setChecked(true);
        }

        // Attached after the initial check, so only user taps change selectedSim.
        this.simGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_button_sim1) {
                    selectedSim = 0;
                } else if (checkedId == R.id.radio_button_sim2) {
                    selectedSim = 1;
                } else if (checkedId == R.id.radio_button_unselect) {
                    selectedSim = -1;
                } else if (checkedId == R.id.radio_button_auto_toggle) {
                    selectedSim = -2;
                }
            }
        });

        Button cancelBtn = this.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SimSelectDialog.this.dismiss();
            }
        });

        Button confirmBtn = this.findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SimSelectDialog.this.dismiss();
                // Written under the same user_infos key read above, so reopening the dialog shows
                // the confirmed choice.
                SharedPrefsUtil.putInt("user_infos", "call_sim_switch", SimSelectDialog.this.selectedSim);
            }
        });
    }

    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        Objects.requireNonNull(dialogWindow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Centered, full-width, content-height window with 24dp side padding, as in the sibling
        // dialogs.
        lp.gravity = 17;
        lp.width = -1;
        lp.height = -2;
        this.getWindow().getDecorView().setPadding(DensityUtil.dp2px(24.0F), 0, DensityUtil.dp2px(24.0F), 0);
        this.getWindow().setAttributes(lp);
    }
}
