/*
 * Shows a promotional dialog whose buy view, when clicked, dismisses the dialog and then opens the
 * VIP center if a user session is logged in, or the login flow otherwise. show() centers the
 * window at full width with 24 dp side padding, converted through the rounded dp helper.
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

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.VipCenterActivity;

import java.util.Objects;

import app.crm.UserSession;
import app.crm.DensityUtil;

public class VipDialog extends Dialog {

    public VipDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_layout);

        findViewById(R.id.iv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the login check, so it closes on either branch.
                dismiss();

                if (UserSession.isLoggedIn()) {
                    VipCenterActivity.start(getContext());
                } else {
                    // The second argument is passed as null when the login screen is opened from
                    // here.
                    UserSession.openLogin(getContext(),null);
                }
            }
        });
    }

    @Override
    public void show() {
        // The layout params take effect only when they are written back by setAttributes after
        // super.show().
        super.show();
        Window dialogWindow = Objects.requireNonNull(this.getWindow());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(DensityUtil.dpToPxRounded(24), 0, DensityUtil.dpToPxRounded(24),0);

        getWindow().setAttributes(lp);
    }

}
