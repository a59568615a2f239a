/*
 * On click, opens ContactManagerActivity from the settings screen when UserSession reports a
 * logged-in user. Otherwise it calls UserSession.openLogin instead, and the contact manager is not
 * started.
 */
package ui.listeners;

import android.content.Intent;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.ContactManagerActivity;
import com.jallavio.cloud_keyuan.ui.SettingActivity;

import app.crm.UserSession;

public class ContactManagerClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public ContactManagerClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isLoggedIn()) {
            this.activity.self.startActivity(new Intent(this.activity.self, ContactManagerActivity.class));
        } else {
            UserSession.openLogin(this.activity.self, null);
        }
    }
}
