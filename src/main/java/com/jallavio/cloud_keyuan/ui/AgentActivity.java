/*
 * Shows a contact screen for a business manager. The back arrow closes the screen. The contact
 * button hands a "tel:" URI for the number from AppConfig to an ACTION_VIEW intent. The WeChat ID,
 * also read from AppConfig, is shown in a text line, and tapping copy puts it on the clipboard,
 * shows a toast and opens WeChat. The activity field exists so the anonymous listeners can pass
 * the activity as a context.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;

import config.AppConfig;
import app.util.ClipboardHelper;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.util.WeChatUtil;

public class AgentActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set to this in onCreate, because inside the anonymous click listeners `this` would be the
     * listener rather than the activity.
     */
    public AgentActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent);
        StatusBarUtil.makeStatusBarTransparent(this);
        activity = this;
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Button btn_contact = (Button) findViewById(R.id.btn_contact);
        btn_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String phoneNumber = AppConfig.getBusinessPhone();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("tel:"+phoneNumber));
                startActivity(intent);
            }
        });

        // Read once when the screen is created; the copy handler captures this same value, so the
        // displayed ID and the copied ID always match.
        String wechat = AppConfig.getBusinessWechat();
        TextView tv_desc = (TextView) findViewById(R.id.tv_wechat_desc);
        tv_desc.setText("商务经理微信："+wechat);
        TextView tv_copy = (TextView) findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ID is copied before WeChat is opened, so it is already on the clipboard when
                // the user reaches the add-friend search.
                ClipboardHelper.copyToClipboard(activity, wechat);

                ToastUtil.showCenterLongToast("微信号已复制，请打开微信APP进行添加好友");
                WeChatUtil.openWeChat(activity);
            }
        });

    }
}
