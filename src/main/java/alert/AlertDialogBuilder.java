package alert;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Two-button message dialog filled through fields, then shown with {@link #show()}. The button
 * fields come under several names: positive/confirm/right/first fill the positive button,
 * negative/cancel/left/second the negative one. A button without a listener just closes.
 */
public class AlertDialogBuilder {

    /** Context the dialog shows in. */
    public final Context context;
    /** Title. */
    public String title;
    /** Message. */
    public String message;
    /** Positive button text. */
    public String positiveText;
    /** Positive button action. */
    public DialogInterface.OnClickListener positiveListener;
    /** Negative button text. */
    public String negativeText;
    /** Negative button action. */
    public DialogInterface.OnClickListener negativeListener;
    /** Positive button text. */
    public String confirmText;
    /** Positive button action. */
    public DialogInterface.OnClickListener confirmListener;
    /** Negative button text. */
    public String cancelText;
    /** Negative button action. */
    public DialogInterface.OnClickListener cancelListener;
    /** Positive button text. */
    public String rightButtonText;
    /** Positive button action. */
    public DialogInterface.OnClickListener rightButtonListener;
    /** Negative button text. */
    public String leftButtonText;
    /** Negative button action. */
    public DialogInterface.OnClickListener leftButtonListener;
    /** Positive button text. */
    public String firstButtonText;
    /** Positive button action. */
    public DialogInterface.OnClickListener firstButtonListener;
    /** Negative button text. */
    public String secondButtonText;
    /** Negative button action. */
    public DialogInterface.OnClickListener secondButtonListener;
    /** Whether Back closes the dialog. */
    public boolean cancelable = true;

    private AlertDialog dialog;

    /**
     * @param context context the dialog shows in
     */
    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    private static <T> T first(T a, T b, T c, T d) {
        return a != null ? a : b != null ? b : c != null ? c : d;
    }

    /**
     * Builds and shows the dialog.
     *
     * @return the dialog
     */
    public AlertDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        String positive = first(positiveText, confirmText, rightButtonText, firstButtonText);
        if (positive != null) {
            builder.setPositiveButton(positive, first(positiveListener, confirmListener, rightButtonListener, firstButtonListener));
        }
        String negative = first(negativeText, cancelText, leftButtonText, secondButtonText);
        if (negative != null) {
            builder.setNegativeButton(negative, first(negativeListener, cancelListener, leftButtonListener, secondButtonListener));
        }
        dialog = builder.show();
        return dialog;
    }

    /**
     * @return whether the dialog is up
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
