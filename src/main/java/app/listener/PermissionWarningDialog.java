/*
 * Shows a warning dialog with a message and two buttons before runtime permissions are requested,
 * and reports the outcome through PermissionCallback. The caller sets the public fields message,
 * listener and permissions before calling show. onCreate reads message while building the layout,
 * and the confirm button passes permissions to Logger.requestPermissions. When every listed
 * permission is already held, show skips the dialog and reports confirm at once.
 */
package app.listener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jallavio.cloud_keyuan.R;

import common.Logger;

public class PermissionWarningDialog extends Dialog {

    /**
     * Copied into the message view in onCreate, so it must be set before the dialog is first
     * shown.
     */
    public String message;
    /**
     * May be null; every path checks it, so a null listener drops the outcome.
     */
    public PermissionCallback listener;
    public String[] permissions;

    public PermissionWarningDialog(Context context) {
        super(context, R.style.BmCustomDialog);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bm_permission_warming_dialog_layout);

        // 此dialog不允许取消
        setCancelable(false);

        TextView tv_content = findViewById(R.id.tv_message);
        tv_content.setText(message);

        Button btn_cancel = findViewById(R.id.btn_negative);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if(listener != null){
                    listener.onCancel();
                }
            }
        });
        Button btn_confirm = findViewById(R.id.btn_positive);
        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

                // The dialog is already dismissed here; the grant or denial from Logger is relayed
                // to listener as onConfirm or onCancel.
                Logger.requestPermissions(getContext(), new PermissionRequestCallback() {
                    @Override
                    public void onConfirm() {
                        if(listener != null){
                            listener.onConfirm();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if(listener != null){
                            listener.onCancel();
                        }
                    }

                }, permissions);

            }
        });

    }

    @Override
    public void show() {
        // 权限已全部授予时不显示弹窗，直接回调
        if(permissions != null && permissions.length > 0 && Logger.hasPermissions(getContext(),permissions)){
            if(listener != null){
                listener.onConfirm();
            }
            return;
        }
        super.show();
    }

    public interface PermissionCallback {
        void onConfirm();
        void onCancel();
    }
}
