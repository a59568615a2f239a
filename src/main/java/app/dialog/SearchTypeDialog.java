/*
 * Centered picker for which customer field a CRM search uses: phone, name or company name. Each
 * row closes the dialog and reports its key through listener, cast to SearchTypeCallback. With no
 * listener set, a click does nothing and the dialog stays open.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;

import java.util.Objects;

import app.listener2.SearchTypeCallback;
import app.crm.DensityUtil;

/**
 * CRM页面搜索类型选择对话框
 */
public class SearchTypeDialog extends Dialog {
    public View companyNameView;
    public View phoneView;
    public View nameView;

    /**
     * When set, it must be a SearchTypeCallback, because each row casts it before reporting.
     */
    public SearchTypeListener listener;

    public SearchTypeDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_crm_search_select_type_layout);
        phoneView = findViewById(R.id.tv_phone);
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Dismissing first means the dialog is already closed when the callback runs;
                    // this row passes the key "phone".
                    dismiss();
                    ((SearchTypeCallback) listener).onSearchTypeSelected("phone");
                }
            }
        });

        nameView = findViewById(R.id.tv_name);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This row reports the key "name".
                    dismiss();
                    ((SearchTypeCallback) listener).onSearchTypeSelected("name");
                }
            }
        });

        companyNameView = findViewById(R.id.tv_company_name);
        companyNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This row reports "company_name"; these three keys are the only values this
                    // dialog sends.
                    dismiss();
                    ((SearchTypeCallback) listener).onSearchTypeSelected("company_name");
                }
            }
        });
    }

    /**
     * Centered full-width window with 24dp of decor padding on each side, set after super.show()
     * has created the dialog.
     */
    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        Objects.requireNonNull(dialogWindow);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(DensityUtil.dpToPx(24), 0, DensityUtil.dpToPx(24), 0);
        this.getWindow().setAttributes(lp);
    }

    public interface SearchTypeListener {
    }
}
