/*
 * Filters the contact list as the search box changes. After each edit, it reads the full text of
 * searchEdit and shows all activity.contacts when that text is empty. Otherwise it shows only
 * contacts whose name contains the keyword as a case-sensitive substring.
 */
package ui.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jallavio.cloud_keyuan.ui.ContactManagerActivity;
import com.jallavio.cloud_keyuan.util.ContactManager;

import java.util.ArrayList;

import common.StringUtil;

/**
 * 联系人搜索监听器
 */
public class ContactSearchWatcher implements TextWatcher {
    public final ContactManagerActivity activity;
    
    public ContactSearchWatcher(ContactManagerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = activity.searchEdit.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            // 关键字为空时显示全部联系人
            activity.adapter.setItems(activity.contacts);
            // The empty-keyword branch writes the count itself, for example 12 contacts gives
            // 全选(12). The filtered branch leaves the label to updateSelectAllText.
            activity.selectAllBox.setText(StringUtil.builder("全选(").append(activity.adapter.items.size()).append(")").toString());
        } else {
            ArrayList<ContactManager.Contact> list = new ArrayList<>();
            for (ContactManager.Contact contact : activity.contacts) {
                // Matching uses contains, so the keyword "王" matches any name with that character
                // anywhere in it.
                if (contact.getName().contains(keyword)) {
                    list.add(contact);
                }
            }
            activity.adapter.setItems(list);
            activity.updateSelectAllText();
        }
    }
}
