/*
 * Lets the user paste or type free text, pulls every mobile or landline number out of it with a
 * regular expression, and starts a background import of those numbers. The paste button copies the
 * first clipboard item's text into the input field. The import button closes the dialog, scans the
 * field and hands the list to an ImportTask on a shared executor. The host field must hold an
 * ImportController before import is pressed, because the click handler casts it and reads its
 * owner's loading dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.crm.DensityUtil;
import importer.ImportController;
import app.dial.callback.ImportTask;
import app.util.AppExecutors;
import app.util.ToastUtil;

/**
 * 导入手机号码对话框
 */
public class CopyPhoneDialog extends Dialog {
    /**
     * Set by the caller before the user presses import; the import handler casts it to
     * ImportController.
     */
    public ImportHost host;

    public CopyPhoneDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_copy_phone_from_text_layout);
        EditText inputEdit = findViewById(R.id.et_input);
        findViewById(R.id.btn_paste).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 通过getPrimaryClip()，获取到ClipData对象；
                ClipData cd = cm.getPrimaryClip();
                String copyContent = null;
                // Only the first clip item is read; an empty clipboard or an item without text
                // leaves copyContent null, which clears the input field.
                if (cd != null && cd.getItemCount() > 0) {
                    ClipData.Item item = cd.getItemAt(0);
                    CharSequence text = item.getText();
                    copyContent = text == null ? null : text.toString();
                }
                inputEdit.setText(copyContent);
            }
        });

        findViewById(R.id.btn_import).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so an empty input shows its toast with the
                // dialog already gone.
                dismiss();
                String inputText = inputEdit.getText().toString();

                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.showCenterLongToast("内容为空");
                    return;
                }
                ArrayList<String> phones = new ArrayList<>();
                // 匹配手机号、带86前缀的手机号和带区号的座机号
                Pattern regex = Pattern.compile("(?<!\\d)(?:(?:1[23456789]\\d{9})|(?:861[23456789]\\d{9})|(?:0[123456789]\\d+-\\d{5,}))(?!\\d)");
                // The lookarounds reject digits that belong to a longer run. "13812345678" and
                // "8613812345678" both match, and "010-12345678" matches as a landline: a leading
                // 0, a non-zero digit, more digits, a dash, then at least five digits. The
                // 12-digit "138123456789" yields nothing.
                Matcher m = regex.matcher(inputText);
                StringBuffer buffer = new StringBuffer(64);
                while (m.find()) {
                    String phone = m.group();
                    buffer.append(phone);
                    buffer.append(",");
                    // A number that appears twice in the text is added twice; no deduplication
                    // happens here.
                    phones.add(m.group());
                }
                ImportController controller = (ImportController) host;
                // The loading dialog is shown on the UI thread before the task is queued, so it is
                // already visible while the import runs on the executor.
                controller.owner.activity.loadingDialog.show();
                ImportTask task = new ImportTask(controller, phones);
                AppExecutors.executor.execute(task);
            }
        });
    }

    /**
     * The window layout is changed only after super.show(), which builds the dialog and runs
     * onCreate on first show. The result is a full-width, centered window that decor padding
     * insets by 24dp on each side.
     */
    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        Objects.requireNonNull(dialogWindow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(DensityUtil.dpToPx(24), 0, DensityUtil.dpToPx(24), 0);
        this.getWindow().setAttributes(lp);
    }

    public interface ImportHost {
    }
}
