/*
 * Dialog that creates or edits an SMS template's name and content. onCreate finds the two fields,
 * prefills them and the title when template is set, and wires cancel to dismiss and confirm to
 * save. save checks both fields, inserts a new MessageTemplateEntity or updates the given one
 * through DialDataManager, then dismisses and calls listener.onSaved. template must be set before
 * the dialog is first shown, because onCreate reads it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.MessageTemplateEntity;

import common.Logger;
import app.util.ToastUtil;

/**
 * Creates an SMS template, or edits {@link #template} when it is set, and tells the listener once
 * it is saved.
 */
public class MessageTemplateDialog extends Dialog {
    /** The template to edit; null creates a new one. */
    public MessageTemplateEntity template;
    /**
     * Optional; when null, saving only closes the dialog.
     */
    public MessageTemplateListener listener;
    /**
     * Both fields are assigned in onCreate, so save must not run before the dialog has been shown.
     */
    public EditText nameEdit;
    public EditText contentEdit;

    public MessageTemplateDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_template_layout);
        TextView titleView = findViewById(R.id.tv_title);
        nameEdit = findViewById(R.id.et_template_name);
        contentEdit = findViewById(R.id.et_template_content);
        // Without a template, the layout's own title and empty fields stay as they are.
        if (template != null) {
            titleView.setText("编辑短信模板");
            nameEdit.setText(template.getTemplate_name());
            contentEdit.setText(template.getTemplate_content());
        }
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** Saves the typed name and content; both are required. */
    public void save() {
        String name = nameEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        // Whitespace-only text counts as empty after trim. The dialog stays open, so nothing typed
        // is lost.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(content)) {
            ToastUtil.showCenterLongToast("请填写模板名称和内容");
            return;
        }
        if (template == null) {
            MessageTemplateEntity entity = new MessageTemplateEntity();
            entity.setTemplate_name(name);
            entity.setTemplate_content(content);
            // Only new templates get a create time; editing keeps the existing one.
            entity.setCreate_time(Logger.currentTime());
            // New rows go straight through the DAO, while edits go through
            // DialDataManager.updateMessageTemplate.
            DialDataManager.getInstance().daoSession.messageTemplateDao.insert(entity);
        } else {
            template.setTemplate_name(name);
            template.setTemplate_content(content);
            DialDataManager.getInstance().updateMessageTemplate(template);
        }
        // Dismissal happens only after a successful insert or update, before the listener is told.
        dismiss();
        if (listener != null) {
            listener.onSaved();
        }
    }

    /** Told after the template was saved. */
    public interface MessageTemplateListener {
        void onSaved();
    }
}
