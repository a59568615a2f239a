/*
 * A settings screen that finds each row and gives it a listener object constructed with this
 * activity, so all the row actions live in those listener classes. The version row shows "V "
 * followed by the app's version name. The logout row is shown only when a user session is logged
 * in.
 */
package com.jallavio.cloud_keyuan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;

import app.crm.UserSession;
import dialog.LoadingDialog;
import app.util.StatusBarUtil;
import app.util.WeChatUtil;
import ui.listeners.ContactManagerClickListener;
import ui.listeners.ContactPrefixClickListener;
import ui.listeners.FeedbackClickListener;
import ui.listeners.HelpPageClickListener;
import ui.listeners.OutImportClickListener;
import ui.listeners.RecordClickListener;
import ui.listeners.SettingAgreementClickListener;
import ui.listeners.SettingInvoiceClickListener;
import ui.listeners.SettingCloseClickListener;
import ui.listeners.SettingHelpClickListener;
import ui.listeners.SettingLogoutClickListener;
import ui.listeners.SettingNoOpClickListener;
import ui.listeners.SettingPermissionClickListener;
import ui.listeners.SettingPersonalInfoClickListener;

/**
 * Each entry hands this activity to its own listener. The listener class names do not follow the
 * entry names; for example, the privacy-policy row uses SettingAgreementClickListener. Check the
 * listener before moving or renaming an entry.
 */
public class SettingActivity extends AppCompatActivity {
    /**
     * Refers to this same activity and is used for the version lookup.
     */
    public SettingActivity self;
    public TextView logoutText, versionText;
    public View backView, kefuView, contactPrefixView, exportRecordView, applyInvoiceView,
    feedbackView, contactManagerView, outImportView, privacyPolicyView, permissionManagerView;
    public View personalInfoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarUtil.makeStatusBarTransparent(this);
        self = this;
        new LoadingDialog(this);
        backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(new SettingCloseClickListener(this));
        personalInfoView = findViewById(R.id.tv_personal_information);
        personalInfoView.setOnClickListener(new SettingPersonalInfoClickListener(this));
        applyInvoiceView = findViewById(R.id.tv_apply_for_invoice);
        applyInvoiceView.setOnClickListener(new SettingInvoiceClickListener(this));
        feedbackView = findViewById(R.id.tv_feedback);
        feedbackView.setOnClickListener(new FeedbackClickListener(this));
        kefuView = findViewById(R.id.tv_kefu);
        kefuView.setOnClickListener(new HelpPageClickListener(this));
        exportRecordView = findViewById(R.id.tv_export_record);
        exportRecordView.setOnClickListener(new RecordClickListener(this));
        outImportView = findViewById(R.id.tv_out_import);
        outImportView.setOnClickListener(new OutImportClickListener(this));
        contactPrefixView = findViewById(R.id.tv_contact_prefix);
        contactPrefixView.setOnClickListener(new ContactPrefixClickListener(this));
        contactManagerView = findViewById(R.id.tv_contact_manager);
        contactManagerView.setOnClickListener(new ContactManagerClickListener(this));
        permissionManagerView = findViewById(R.id.tv_permission_manager);
        permissionManagerView.setOnClickListener(new SettingPermissionClickListener(this));
        privacyPolicyView = findViewById(R.id.tv_privacy_policy);
        privacyPolicyView.setOnClickListener(new SettingAgreementClickListener(this));
        // Kept only as a local, unlike the other rows, so it cannot be reached through the
        // activity's fields.
        TextView userAgreementText = findViewById(R.id.tv_user_agreement);
        userAgreementText.setOnClickListener(new SettingHelpClickListener(this));
        versionText = findViewById(R.id.tv_version);
        String versionName = WeChatUtil.getVersionName(self);
        // The label is the version name with "V " in front of it.
        versionText.setText("V " + versionName);
        logoutText = findViewById(R.id.tv_logout);
        // Checked once in onCreate, so logging in or out while this screen stays open changes
        // nothing until the activity is created again.
        logoutText.setVisibility(UserSession.isLoggedIn() ? View.VISIBLE : View.GONE);
        logoutText.setOnClickListener(new SettingLogoutClickListener(this));
        // The version row also gets a listener, built from SettingNoOpClickListener.
        findViewById(R.id.ll_version).setOnClickListener(new SettingNoOpClickListener(this));
    }

}
