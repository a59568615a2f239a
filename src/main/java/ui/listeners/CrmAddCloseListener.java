/*
 * Closes CrmAddActivity by calling finish on it when the bound view is tapped.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.CrmAddActivity;

/**
 * CRM添加关闭监听器
 */
public class CrmAddCloseListener implements View.OnClickListener {
    public final CrmAddActivity activity;
    
    public CrmAddCloseListener(CrmAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
