/*
 * Closes SendSMSActivity by calling finish on it when the bound view is tapped.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.SendSMSActivity;

/**
 * 发送短信关闭监听器
 */
public class SendSmsCloseListener implements View.OnClickListener {
    public final SendSMSActivity activity;
    
    public SendSmsCloseListener(SendSMSActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
