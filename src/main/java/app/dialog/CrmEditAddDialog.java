/*
 * Bottom menu on the CRM screen offering add, edit and cancel. Each item acts only when listener
 * is set. Add and edit cast the listener to CrmFragmentMenuCallback to reach the CRM fragment, so
 * it must be that type. Add opens the customer creation screen. Edit reads the fragment's current
 * tab and filter and opens the matching edit screen, checking UserSession access first for tabs 0
 * and 2.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.CustomerFilterDO;
import com.jallavio.cloud_keyuan.ui.CrmAddActivity;
import com.jallavio.cloud_keyuan.ui.CrmDealedEditActivity;
import com.jallavio.cloud_keyuan.ui.CrmMySelfEditActivity;
import com.jallavio.cloud_keyuan.ui.CrmProtectEditActivity;
import com.jallavio.cloud_keyuan.ui.CrmPublicEditActivity;
import com.jallavio.cloud_keyuan.ui.fragment.CrmFragment;
import com.jallavio.cloud_keyuan.ui.fragment.CrmFragmentMenuCallback;

import java.util.Objects;

import app.crm.UserSession;
import common.ActivityLauncher;

/**
 * CRM页面新增和编辑选择对话框
 */
public class CrmEditAddDialog extends Dialog {
    /**
     * Marker-typed, but it must be a CrmFragmentMenuCallback whose fragment is attached, because
     * that fragment supplies the context and the tab state.
     */
    public CrmEditAddListener listener;
    public View addView;
    public View editView;
    public View cancelView;

    public CrmEditAddDialog(@NonNull Context context) {
        super(context, R.style.MyMenuDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_crm_edit_add_layout);
        addView = findViewById(R.id.tv_add);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    // The activity is launched from the fragment's context rather than the
                    // dialog's.
                    Context context = ((CrmFragmentMenuCallback) listener).fragment.getContext();
                    ActivityLauncher.start(context, CrmAddActivity.class);
                }
            }
        });

        editView = findViewById(R.id.tv_edit);
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    CrmFragmentMenuCallback callback = (CrmFragmentMenuCallback) listener;
                    CrmFragment fragment = callback.fragment;
                    // 根据当前标签页打开对应的编辑页面
                    int tabIndex = fragment.tabIndex;
                    // Tab mapping: 0 opens CrmMySelfEditActivity, 1 opens CrmProtectEditActivity,
                    // 2 opens CrmPublicEditActivity and 3 opens CrmDealedEditActivity. Any other
                    // index closes the dialog without opening anything.
                    if (tabIndex == 0) {
                        Context context = fragment.getContext();
                        CustomerFilterDO filter = callback.fragment.filterDO;
                        // Without access, a permission dialog is shown instead and no screen
                        // opens; tabs 1 and 3 skip this check.
                        if (!UserSession.hasAccess()) {
                            UserSession.showPermissionDialog(context, null);
                        } else {
                            Intent intent = new Intent(context, CrmMySelfEditActivity.class);
                            // The fragment's current filter travels under "extra_customer_filter",
                            // so the edit screen receives the same filter the list is using.
                            intent.putExtra("extra_customer_filter", filter);
                            context.startActivity(intent);
                        }
                    } else if (tabIndex == 1) {
                        Context context = fragment.getContext();
                        CustomerFilterDO filter = callback.fragment.filterDO;
                        Intent intent = new Intent(context, CrmProtectEditActivity.class);
                        intent.putExtra("extra_customer_filter", filter);
                        context.startActivity(intent);
                    } else if (tabIndex == 2) {
                        Context context = fragment.getContext();
                        CustomerFilterDO filter = callback.fragment.filterDO;
                        if (!UserSession.hasAccess()) {
                            UserSession.showPermissionDialog(context, null);
                        } else {
                            Intent intent = new Intent(context, CrmPublicEditActivity.class);
                            intent.putExtra("extra_customer_filter", filter);
                            context.startActivity(intent);
                        }
                    } else if (tabIndex == 3) {
                        Context context = fragment.getContext();
                        CustomerFilterDO filter = callback.fragment.filterDO;
                        Intent intent = new Intent(context, CrmDealedEditActivity.class);
                        intent.putExtra("extra_customer_filter", filter);
                        context.startActivity(intent);
                    }
                }
            }
        });

        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel, like the other items, does nothing while listener is null, and the
                // dialog stays open.
                if (listener != null) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Anchored to the bottom at full width with no side padding, unlike the centered dialogs, so
     * it sits as a bottom sheet. The attributes are applied after super.show() has created the
     * window.
     */
    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        Objects.requireNonNull(dialogWindow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Has no methods; the click handlers cast it to CrmFragmentMenuCallback to reach the fragment.
     */
    public interface CrmEditAddListener {
    }
}
