/*
 * Centered dialog that offers two ways to reach a business manager. A button opens the dialer with
 * AppConfig's service phone. A copy action puts AppConfig's service WeChat ID on the clipboard,
 * shows a toast and opens WeChat. Both values come from AppConfig, so no fields need to be set
 * before show().
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;

import java.util.Objects;

import config.AppConfig;
import app.crm.DensityUtil;
import app.util.ClipboardHelper;
import app.util.ToastUtil;
import app.util.WeChatUtil;

/**
 * 代理联系弹窗
 * <p>显示商务经理联系方式和微信号</p>
 */
public class AgentContactDialog extends Dialog {

    /**
     * 构造函数
     * @param context 上下文
     */
    public AgentContactDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * Dialog创建回调
     * <p>初始化布局和事件监听器，显示商务经理联系方式</p>
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agent_layout);

        Button viewById = findViewById(R.id.btn_contact);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The phone number is read on each click, so a change in AppConfig after creation
                // is picked up. The WeChat ID below is read only once, in onCreate.
                String tel = AppConfig.getServicePhone();
                Intent intent = new Intent();
                // This literal action string equals Intent.ACTION_VIEW; with a tel: URI it opens
                // the dialer rather than placing the call.
                intent.setAction("android.intent.action.VIEW");
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                getContext().startActivity(intent);
            }
        });

        // Captured once so that the displayed label and the copied value stay identical for the
        // life of the dialog.
        final String SERVICE_WECHAT = AppConfig.getServiceWechat();
        TextView tvWechatNum = findViewById(R.id.tv_wechat_desc);
        tvWechatNum.setText("商务经理微信：" + SERVICE_WECHAT);
        TextView tvCopy = findViewById(R.id.tv_copy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy happens before the toast and the WeChat launch, so the ID is already on
                // the clipboard when WeChat opens.
                ClipboardHelper.copyToClipboard(getContext(), SERVICE_WECHAT);
                ToastUtil.showCenterLongToast("微信号已复制，请打开微信APP进行添加好友");
                WeChatUtil.openWeChat(getContext());
            }
        });
    }

    /**
     * 显示弹窗时调用
     * <p>设置弹窗的位置和尺寸</p>
     */
    @Override
    public void show() {
        super.show();
        Window dialogWindow = Objects.requireNonNull(this.getWindow());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER; // 在屏幕中央显示弹窗
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width with 24 units of side padding converted to pixels by DensityUtil.toPixels,
        // set after super.show().
        getWindow().getDecorView().setPadding(DensityUtil.toPixels(24.0F), 0, DensityUtil.toPixels(24.0F), 0);
        getWindow().setAttributes(lp);
    }
}
