/*
 * Bottom sheet for writing a follow-up note on one customer. The caller sets customer, and
 * optionally listener, before show(). onCreate uses the customer to build the input hint, and
 * submit posts the text with the customer id and the current user id through Api. On success the
 * hosting follow-record fragment is reloaded from its first page and the dialog closes; on failure
 * the dialog stays open and shows the error.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.fragment.CrmDetailFollowRecordFragment;

import java.util.Objects;

import app.listener2.FollowRecordCallback;
import app.crm.UserSession;
import app.util.ToastUtil;

/**
 * 客户跟进记录对话框
 */
public class FollowRecordDialog extends Dialog {
    public View closeButton;
    public EditText contentEdit;
    public Button submitButton;

    /**
     * Read in onCreate for the hint and in submit for the id, so it must be set before the first
     * show().
     */
    public CustomerDO customer;

    public FollowRecordListener listener;

    public FollowRecordDialog(@NonNull Context context) {
        super(context, R.style.MyMenuDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_crm_follow_record_add_layout);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentEdit = findViewById(R.id.et_input);
        submitButton = findViewById(R.id.btn_submit);

        if (customer != null) {
            String screenName = customer.name;
            // The hint falls back to the company name when the contact name is empty, so a
            // customer with no name but a company name sees the company in the brackets.
            if (TextUtils.isEmpty(customer.name)) {
                screenName = customer.company_name;
            }
            contentEdit.setHint("给 [" + screenName + "] 添加跟进记录！");
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString();
                // Empty input shows a toast and keeps the dialog open without sending a request.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showLongToast("请输入内容");
                    return;
                }

                Api api = new Api();
                api.addCrmFollowRecord(customer.id, UserSession.getUserId(), content, new Api.Callback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        ToastUtil.showLongToast("操作成功");
                        // The listener must be a FollowRecordCallback; its owner's fragment holds
                        // the record list being refreshed.
                        if (listener != null) {
                            // 从第一页重新加载跟进记录
                            CrmDetailFollowRecordFragment fragment = ((FollowRecordCallback) listener).owner.fragment;
                            // Resetting page to 0 before loading makes the reload start from the
                            // first page, so the new record appears in the list.
                            fragment.page = 0;
                            fragment.loadFollowRecords(false);
                        }

                        // Dismissal waits for a successful response. The onFial path leaves the
                        // dialog and its text in place so the user can submit again.
                        dismiss();
                    }

                    @Override
                    public void onFial(int code, String msg) {
                        ToastUtil.showLongToast(msg);
                    }
                });
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        Objects.requireNonNull(dialogWindow);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
    }

    public interface FollowRecordListener {
    }
}
