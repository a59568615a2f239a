/*
 * Settings screen for adding contacts. It makes the status bar transparent and wires the back
 * button. It shows the current contact prefix from the ContactManager singleton, and hands the
 * prefix and contact-manager entries to their own click listeners, each given this activity.
 */
package com.jallavio.cloud_keyuan.ui.task;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.util.ContactManager;

import app.dial.callback.ContactAddCloseListener;
import ui.listeners.ContactPrefixClickListener;
import callback.ContactManagerClickListener;
import app.util.StatusBarUtil;

public class ContactAddSettingActivity extends AppCompatActivity {

    /**
     * 联系人前缀设置视图
     */
    public View contactPrefixView;
    /**
     * Set to this in onCreate.
     */
    public Activity activity; // 当前活动
    /**
     * 通讯录管理视图
     */
    public View contactManagerView;
    public TextView prefixView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_add_setting);
        // 状态栏设置
        StatusBarUtil.makeStatusBarTransparent(this);
        activity = this;

        View ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new ContactAddCloseListener(this));

        prefixView = findViewById(R.id.tv_prefix);
        // The prefix is read once, when the screen is created.
        prefixView.setText(ContactManager.getInstance().getContactPrefix());

        // 联系人前缀
        contactPrefixView = findViewById(R.id.tv_contact_prefix);
        contactPrefixView.setOnClickListener(new ContactPrefixClickListener(this));

        // 通讯录管理
        contactManagerView = findViewById(R.id.tv_contact_manager);
        contactManagerView.setOnClickListener(new ContactManagerClickListener(this));
    }
}
