/*
 * Shows a non-cancelable privacy dialog whose tip text turns the first and last 《…》 titles into
 * blue links. The links open the user-agreement and privacy-policy URLs in H5WebviewActivity.
 * Declining dismisses this dialog and the splash activity's agreementDialog, then finishes the
 * splash activity. Agreeing dismisses both dialogs, stores is_agree=true under "privacy_policy"
 * through SharedPrefsUtil, runs MyApp.init and calls onPrivacyAgreed on the splash activity. Each
 * time the dialog is shown, its window is stretched to full width with 24dp side padding.
 */
package privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.privevia.assemble.base.H5WebviewActivity;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.app.MyApp;
import com.jallavio.cloud_keyuan.ui.SplashActivity;

import java.util.Objects;

import app.crm.DensityUtil;
import app.util.SharedPrefsUtil;

/**
 * 隐私政策弹窗
 */
public class PrivacyPolicyDialog extends Dialog {

    public static final int DEFAULT_FLAG = 0;
    /** Read by MyApp at start; no flag is set so far. */
    public static int state = DEFAULT_FLAG;

    public PrivacyListener listener;
    public String cancelText;
    public String userAgreementUrl;
    public String privacyPolicyUrl;

    /**
     * The listener must be a SplashActivity.SplashPrivacyCallback, because both buttons cast it.
     */
    public PrivacyPolicyDialog(@NonNull Context context, String cancelText, String userAgreementUrl, String privacyPolicyUrl, PrivacyListener listener) {
        super(context, R.style.ExitDialog);
        this.listener = listener;
        this.cancelText = cancelText;
        this.userAgreementUrl = userAgreementUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_policy);
        // Back presses and outside touches cannot close the dialog, so the user has to pick one of
        // the two buttons.
        setCancelable(false);

        TextView contentView = findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(null)) {
            contentView.setText(null);
        }

        TextView tipsView = findViewById(R.id.tv_tips);
        // indexOf finds the first 《 and 》, and lastIndexOf finds the last pair. With exactly two
        // bracketed titles, the first links to userAgreementUrl and the second to
        // privacyPolicyUrl; with only one pair, both spans cover the same text. The +1 keeps the
        // closing bracket inside the span. If the string has no brackets, the -1 index makes
        // setSpan throw.
        String content = getContext().getString(R.string.dialog_privacy_policy_content_3);
        SpannableString span = new SpannableString(content);
        span.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(getContext(), R.color.blue)), content.indexOf("《"), content.indexOf("》") + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                H5WebviewActivity.start(getContext(), userAgreementUrl);
            }
        }, content.indexOf("《"), content.indexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(getContext(), R.color.blue)), content.lastIndexOf("《"), content.lastIndexOf("》") + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                H5WebviewActivity.start(getContext(), privacyPolicyUrl);
            }
        }, content.lastIndexOf("《"), content.lastIndexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tipsView.setText(span);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView cancelView = findViewById(R.id.tv_cancel);
        // An empty or null cancelText keeps the button label from the layout.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SplashActivity.SplashPrivacyCallback callback = (SplashActivity.SplashPrivacyCallback) listener;
                callback.activity.agreementDialog.dismiss();
                // Finishing the splash activity closes the screen behind the dialogs once the user
                // declines.
                callback.activity.finish();
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SplashActivity.SplashPrivacyCallback callback = (SplashActivity.SplashPrivacyCallback) listener;
                callback.activity.agreementDialog.dismiss();
                // The agreement flag is written before MyApp.init and onPrivacyAgreed run, so it
                // already reads true while they execute.
                SharedPrefsUtil.putBoolean("privacy_policy", "is_agree", true);
                MyApp.init();
                callback.activity.onPrivacyAgreed();
            }
        });

    }

    @Override
    public void show() {
        // Window attributes are applied after super.show, so they override the theme's window size
        // on every show.
        super.show();
        Window window = Objects.requireNonNull(getWindow());
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Padding on the decor view leaves a 24dp margin on each side inside the full-width
        // window.
        getWindow().getDecorView().setPadding(DensityUtil.dp2px(24), 0, DensityUtil.dp2px(24), 0);
        getWindow().setAttributes(attributes);
    }

    /**
     * Marker type with no methods. The buttons reach the real callback by casting the stored
     * listener.
     */
    public interface PrivacyListener {
    }

}
