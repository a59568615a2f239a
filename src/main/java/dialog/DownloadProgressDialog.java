package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.jallavio.cloud_keyuan.R;

/**
 * Progress dialog of a file download; the caller writes the percentage into {@link #tvMessage}.
 */
public class DownloadProgressDialog extends Dialog {

    /** Progress text. */
    public final TextView tvMessage;

    /**
     * @param context context
     */
    public DownloadProgressDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_download_progress);
        setCancelable(false);
        tvMessage = findViewById(R.id.tv_message);
    }
}
