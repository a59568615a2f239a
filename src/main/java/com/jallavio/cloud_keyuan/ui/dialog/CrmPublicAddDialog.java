/*
 * Shows a centered dialog where the user assigns a customer to themselves or to a chosen employee.
 * On submit it performs the assignment itself through CustomerTransferHelper.assign instead of
 * handing the choice back. onCreate binds the two option views and simulates a tap on the self
 * option, so onClick and setAssignType set the initial styling and, for non-managers, disable the
 * employee option. The employee option opens EmployeeSelectDialog, whose callback later fills
 * selectedEmployee. The listener field links the dialog to its caller: submit casts it to
 * AssignCallback to get the helper and customer that assign needs.
 */
package com.jallavio.cloud_keyuan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.EmployeeInfoDO;

import java.util.Objects;

import app.crm.CustomerTransferHelper;
import app.crm.CustomerTransferHelper.AssignCallback;
import app.crm.DensityUtil;
import app.crm.UserSession;
import app.util.ToastUtil;

/**
 * 客户添加 支持分配给自己或他人，不含公海客户
 */
public class CrmPublicAddDialog extends Dialog implements View.OnClickListener{
    public View submitButton;
    public TextView myselfText;
    public TextView othersText;
    /**
     * Declared as the empty PublicSubmitListener, but at submit time it must be an AssignCallback,
     * because the submit handler casts it. When it is null, submit only dismisses the dialog.
     */
    public CrmPublicAddDialog.PublicSubmitListener listener;
    public String assignType = "myself"; // 平铺的类型，提供给接口的入参type使用
    /**
     * Filled by the picker callback, and cleared when the self option is tapped.
     */
    public EmployeeInfoDO selectedEmployee;

    public CrmPublicAddDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * Needs onCreate to have run first, because the TextViews are bound there. Any type other than
     * myself or other is stored but leaves the styling unchanged.
     */
    public void setAssignType(String assignType) {
        this.assignType = assignType;
        if ("myself".equals(assignType)) {
            myselfText.setBackgroundResource(R.drawable.bg_blue_light_1dp);
            myselfText.setTextColor(Color.parseColor("#2690FE"));
            othersText.setBackgroundResource(R.drawable.bg_white_1dp);
            othersText.setTextColor(Color.parseColor("#CC000000"));
        } else if ("other".equals(assignType)) {
            myselfText.setBackgroundResource(R.drawable.bg_white_1dp);
            myselfText.setTextColor(Color.parseColor("#CC000000"));
            othersText.setBackgroundResource(R.drawable.bg_blue_light_1dp);
            othersText.setTextColor(Color.parseColor("#2690FE"));
        }

        // 无权限时禁用分配给他人
        if (UserSession.isManager() == false) {
            othersText.setBackgroundResource(R.drawable.bg_disable_1dp);
            othersText.setTextColor(Color.parseColor("#CBCCCB"));
            othersText.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        // A self tap restores the default label of the employee option and drops any earlier pick.
        if (view.getId() == R.id.tv_add_to_myself) {
            setAssignType("myself");
            othersText.setText("分配给他人");
            selectedEmployee = null;
        } else if (view.getId() == R.id.tv_add_to_others) {
            setAssignType("other");
            // assignType switches to "other" immediately, while selectedEmployee keeps its earlier
            // value until the picker's callback runs.
            final EmployeeSelectDialog selectDialog = new EmployeeSelectDialog(getContext());
            selectDialog.listener = new EmployeeSelectDialog.EmployeeSelectListener() {
                @Override
                public void onEmployeeSelected(EmployeeInfoDO employee) {
                    String name = employee.nickname;
                    if (StringUtils.isEmpty(name)){
                        name = employee.user_phone;
                    }
                    othersText.setText("分配给[" + name + "]");
                    selectedEmployee = employee;
                }
            };
            selectDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_crm_public_add_layout);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // userId is null until an employee has been picked through the picker.
                Integer userId = (selectedEmployee != null ? selectedEmployee.user_id : null);
                if (listener != null) {
                    String type = assignType;
                    // 提交时按所选类型直接执行分配
                    AssignCallback callback = (AssignCallback) listener;
                    if ("myself".equals(type)) {
                        // Self assignment uses the current account from UserSession and passes a
                        // null user id.
                        CustomerTransferHelper.assign(callback.helper, UserSession.getAccount(), callback.customer, "myself", null);
                    } else if ("other".equals(type)) {
                        // Covers the case where the employee option is selected but no pick has
                        // arrived. Returning early skips dismiss, so the dialog stays open for a
                        // pick.
                        if (userId == null) {
                            ToastUtil.show("请选择员工");
                            return;
                        } else {
                            CustomerTransferHelper.assign(callback.helper, UserSession.getAccount(), callback.customer, "other", userId);
                        }
                    }
                }
                // Runs on every path except the toast branch, including a null listener.
                dismiss();
            }
        });

        myselfText = findViewById(R.id.tv_add_to_myself);
        myselfText.setOnClickListener(this);
        othersText = findViewById(R.id.tv_add_to_others);
        othersText.setOnClickListener(this);
        // Simulates a self tap after both views are bound, which sets the initial styling and
        // applies the non-manager lock.
        myselfText.performClick();

    }

    @Override
    public void show() {
        // Sizing runs after super.show(), with getWindow required to be non-null.
        super.show();
        Window dialogWindow = Objects.requireNonNull(getWindow());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Adds 34dp of side padding, converted by DensityUtil.dp2px, to the full-width window.
        getWindow().getDecorView().setPadding(DensityUtil.dp2px(34.0F), 0, DensityUtil.dp2px(34.0F), 0);
        getWindow().setAttributes(lp);
    }

    /**
     * Declares no methods; it only types the listener field, whose value submit treats as an
     * AssignCallback.
     */
    public interface PublicSubmitListener{
    }

}
