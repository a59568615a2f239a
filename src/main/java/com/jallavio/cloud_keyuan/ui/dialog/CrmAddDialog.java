/*
 * Shows a centered dialog where the user picks where a new customer goes: to themselves, to a
 * chosen employee, or to the "public" option. The choice is reported through SubmitListener.
 * onCreate binds the three option views, then simulates a tap on the self option so that onClick
 * and setAssignType set the starting state before the dialog is seen. Every tap goes through
 * onClick, which updates assignType and selectedEmployee. The employee option opens
 * EmployeeSelectDialog, whose callback fills selectedEmployee later. Submit hands assignType and
 * the picked employee's user_id, or null, to the listener and closes the dialog.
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

import app.crm.DensityUtil;
import app.crm.UserSession;

/**
 * 客户添加 支持公海客户&自己对客户
 */
public class CrmAddDialog extends Dialog implements View.OnClickListener{
    public View submitButton;
    public TextView myselfText;
    public TextView othersText;
    public TextView publicText;
    /**
     * Optional: when it is null, submit only dismisses the dialog.
     */
    public CrmAddDialog.SubmitListener listener;
    public String assignType = "myself"; // 平铺的类型，提供给接口的入参type使用
    /**
     * Set only by the employee picker's callback, and cleared when the self or public option is
     * tapped.
     */
    public EmployeeInfoDO selectedEmployee;

    public CrmAddDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * Stores the type and restyles the three option views. It needs onCreate to have run first,
     * because the TextViews are null until then. A string other than the three known types is
     * still stored and later submitted, but it leaves the styling as it was.
     */
    public void setAssignType(String assignType) {
        this.assignType = assignType;
        if ("myself".equals(assignType)) {
            myselfText.setBackgroundResource(R.drawable.bg_blue_light_1dp);
            myselfText.setTextColor(Color.parseColor("#2690FE"));
            othersText.setBackgroundResource(R.drawable.bg_white_1dp);
            othersText.setTextColor(Color.parseColor("#CC000000"));
            publicText.setBackgroundResource(R.drawable.bg_white_1dp);
            publicText.setTextColor(Color.parseColor("#CC000000"));
        } else if ("other".equals(assignType)) {
            myselfText.setBackgroundResource(R.drawable.bg_white_1dp);
            myselfText.setTextColor(Color.parseColor("#CC000000"));
            othersText.setBackgroundResource(R.drawable.bg_blue_light_1dp);
            othersText.setTextColor(Color.parseColor("#2690FE"));
            publicText.setBackgroundResource(R.drawable.bg_white_1dp);
            publicText.setTextColor(Color.parseColor("#CC000000"));
        } else if ("public".equals(assignType)) {
            myselfText.setBackgroundResource(R.drawable.bg_white_1dp);
            myselfText.setTextColor(Color.parseColor("#CC000000"));
            othersText.setBackgroundResource(R.drawable.bg_white_1dp);
            othersText.setTextColor(Color.parseColor("#CC000000"));
            publicText.setBackgroundResource(R.drawable.bg_blue_light_1dp);
            publicText.setTextColor(Color.parseColor("#2690FE"));
        }

        // 无权限时禁用分配给他人和公海客户
        if (UserSession.isManager() == false) {
            publicText.setBackgroundResource(R.drawable.bg_disable_1dp);
            publicText.setTextColor(Color.parseColor("#CBCCCB"));
            othersText.setBackgroundResource(R.drawable.bg_disable_1dp);
            othersText.setTextColor(Color.parseColor("#CBCCCB"));
            publicText.setEnabled(false);
            othersText.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch calls setAssignType first. The self and public branches then restore the
        // default label of the others option and drop any earlier employee pick.
        if (view.getId() == R.id.tv_add_to_myself) {
            setAssignType("myself");
            othersText.setText("分配给他人");
            selectedEmployee = null;
        } else if (view.getId() == R.id.tv_add_to_others) {
            setAssignType("other");
            // The employee is chosen asynchronously. assignType becomes "other" at once, but
            // selectedEmployee keeps its earlier value (null after a self or public tap) until the
            // callback runs, so a submit before a pick can send a null userId.
            final EmployeeSelectDialog selectDialog = new EmployeeSelectDialog(getContext());
            selectDialog.listener = new EmployeeSelectDialog.EmployeeSelectListener() {
                @Override
                public void onEmployeeSelected(EmployeeInfoDO employee) {
                    String name = employee.nickname;
                    // Falls back to the phone number when StringUtils.isEmpty(nickname) is true.
                    if (StringUtils.isEmpty(name)){
                        name = employee.user_phone;
                    }
                    // For an employee with nickname Sam, the label becomes 分配给[Sam], showing who
                    // will receive the customer.
                    othersText.setText("分配给[" + name + "]");
                    selectedEmployee = employee;
                }
            };
            selectDialog.show();
        } else if (view.getId() == R.id.tv_add_to_public_customer) {
            setAssignType("public");
            othersText.setText("分配给他人");
            selectedEmployee = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_crm_add_layout);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // userId is null unless an employee was picked. The dialog closes after submit
                // whether or not a listener is set.
                Integer userId = (selectedEmployee != null ? selectedEmployee.user_id : null);
                if (listener != null) {
                    listener.onSubmit(assignType, userId);
                }
                dismiss();
            }
        });

        myselfText = findViewById(R.id.tv_add_to_myself);
        myselfText.setOnClickListener(this);
        othersText = findViewById(R.id.tv_add_to_others);
        othersText.setOnClickListener(this);
        publicText = findViewById(R.id.tv_add_to_public_customer);
        publicText.setOnClickListener(this);
        // performClick dispatches to onClick as a tap on the self option. This gives the dialog
        // its initial styling and, for non-managers, disables the other options. It must come
        // after all three views are bound.
        myselfText.performClick();

    }

    @Override
    public void show() {
        super.show();
        // Window sizing is done after super.show(), and getWindow is required to be non-null here.
        Window dialogWindow = Objects.requireNonNull(getWindow());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Puts 34dp of side padding, converted by DensityUtil.dp2px, around the full-width window.
        getWindow().getDecorView().setPadding(DensityUtil.dp2px(34.0F), 0, DensityUtil.dp2px(34.0F), 0);
        getWindow().setAttributes(lp);
    }

    /**
     * Gets the chosen type string, plus the picked employee's user_id or null when no employee was
     * picked.
     */
    public interface SubmitListener{
        void onSubmit(String type, Integer userId);
    }

}
