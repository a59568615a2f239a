/*
 * Hands an SMS draft to whatever app handles smsto links. The typed message and every non-empty
 * phone number in the screen's list adapter go into an ACTION_SENDTO intent, which the activity
 * then starts.
 */
package ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.SendSMSActivity;

import java.util.List;

import common.StringUtil;
import app.util.ToastUtil;

public class SmsSendClickListener implements View.OnClickListener {

    public final SendSMSActivity activity;

    public SmsSendClickListener(SendSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String message = activity.messageEdit.getText().toString();
        // An empty message stops here with a toast asking for the message text.
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showCenterShortToast("请输入短信内容");
        } else {
            List<SendSMSActivity.PhoneEntity> list = activity.listAdapter.dataList;
            // Blank numbers are skipped and a semicolon follows each kept number, so entries
            // "111", "" and "222" become "111;222;".
            StringBuilder sb = new StringBuilder();
            for (SendSMSActivity.PhoneEntity entity : list) {
                String phone = entity.phone;
                if (!TextUtils.isEmpty(phone)) {
                    sb.append(phone);
                    sb.append(";");
                }
            }
            String phoneNum = sb.toString();

            // The joined numbers form the smsto URI, so every recipient appears in the one intent.
            Uri smsToUri = Uri.parse(StringUtil.newBuilder("smsto:").append(phoneNum).toString());
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            // The text goes in the sms_body extra, which messaging apps read to prefill the
            // message.
            intent.putExtra("sms_body", message);
            activity.startActivity(intent);
        }
    }
}
