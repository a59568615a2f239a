package popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jallavio.cloud_keyuan.R;

/**
 * Banner at the top of the screen saying why a permission is being asked for, shown while the
 * system request is up.
 */
public class PermissionMessageDialog extends Dialog {

    /** Why the permission is needed. */
    public String message;

    /**
     * @param context context
     */
    public PermissionMessageDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_message);
        TextView messageView = findViewById(R.id.tv_message);
        messageView.setText(message);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
