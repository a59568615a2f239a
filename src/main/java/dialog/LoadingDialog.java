package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jallavio.cloud_keyuan.R;

/**
 * Progress dialog with a short message, shown while a request or a file job runs.
 */
public class LoadingDialog extends Dialog {

    /** Message under the spinner; empty keeps the default text. */
    public String message;

    /** Receiver the caller attaches to this dialog. */
    public Callback callback;

    private TextView messageView;

    /**
     * Receiver the caller attaches to the dialog.
     */
    public interface Callback {
    }

    /**
     * @param context context
     */
    public LoadingDialog(Context context) {
        super(context, R.style.MyDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        messageView = findViewById(R.id.tv_loading_message);
        setMessage(message);
    }

    /**
     * Sets the message; it shows at once when the dialog is up.
     *
     * @param message text
     */
    public void setMessage(String message) {
        this.message = message;
        if (messageView != null && !TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    /**
     * Replaces the message, as a running download reports its progress.
     *
     * @param text new message
     */
    public void updateText(String text) {
        setMessage(text);
    }
}
