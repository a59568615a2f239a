/*
 * Phone binding screen: it prefills the user's current phone, lets the user request an SMS code
 * and submits through ModPhoneClickListener. One SmsCountDownTimer is created in onCreate and
 * shared with SendSmsClickListener. It locks the code button for 60 seconds after a code is sent
 * and is cancelled in onDestroy.
 */
package com.privevia.user.login.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.user.profile.FinishModPhoneClickListener;
import app.user.profile.ModPhoneClickListener;
import app.crm.UserSession;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

import com.privevia.assemble.base.BaseActivity;
import com.privevia.user.api.domain.UserDO;
import com.jallavio.cloud_keyuan.R;

public class PersonalInfoModPhoneActivity extends BaseActivity {

    public UserDO user;
    public EditText phoneEdit;
    public EditText smsCodeEdit;
    public TextView smsCodeButton;
    private SmsCountDownTimer smsCountDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_mod_phone);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this, true);


        user = UserSession.getUser();
        if (user == null) {
            finish();
            ToastUtil.showCenterLongToast("请先登录");
            return;
        }

        ImageView image = findViewById(R.id.iv_back);
        image.setOnClickListener(new FinishModPhoneClickListener(this));

        phoneEdit = findViewById(R.id.et_phone);
        phoneEdit.setText(user.getPhone());


        smsCodeEdit = findViewById(R.id.et_sms_code);

        smsCodeButton = findViewById(R.id.tv_sms_code);
        // 60000 ms in total with a tick every 1000 ms, giving about sixty one-second updates of
        // the button label.
        smsCountDownTimer = new SmsCountDownTimer(60000, 1000);
        smsCodeButton.setOnClickListener(new SendSmsClickListener(this, smsCountDownTimer));

        Button btn = findViewById(R.id.btn_mod);
        btn.setOnClickListener(new ModPhoneClickListener(this));
    }

    @Override
    public void onDestroy() {
        // Null when onCreate returned early for a signed-out user; cancelling stops pending ticks
        // from touching views after the screen is destroyed.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * An inner, non-static class so its callbacks can reach smsCodeButton and the resources of the
     * enclosing activity.
     */
    public class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            smsCodeButton.setClickable(false);
            smsCodeButton.setTextColor(getResources().getColor(R.color.login_v2_sms_code_pressed));
            // Whole seconds left, by integer division: 45300 ms shows 45.
            smsCodeButton.setText(String.format("重新获取(%s)", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again and restores its original colour and label once the
            // minute ends.
            smsCodeButton.setClickable(true);
            smsCodeButton.setTextColor(getResources().getColor(R.color.login_v2_sms_code));
            smsCodeButton.setText("获取验证码");
        }
    }
}
