/*
 * Click handler for the SMS code button on the phone edit screen. It rejects fast repeat clicks
 * and numbers that are not exactly 11 characters, then disables the button and sends the code. On
 * success it starts the shared countdown and moves focus to the code field; on failure it enables
 * the button again.
 */
package com.privevia.user.login.ui;

import android.text.TextUtils;
import android.view.View;

import app.anr.FastClickChecker;
import userapi.SmsService;
import app.util.ToastUtil;

public class SendSmsClickListener implements View.OnClickListener {
    public final PersonalInfoModPhoneActivity activity;
    public final PersonalInfoModPhoneActivity.SmsCountDownTimer timer;

    public SendSmsClickListener(PersonalInfoModPhoneActivity activity, 
    PersonalInfoModPhoneActivity.SmsCountDownTimer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void onClick(View v) {
        if (FastClickChecker.isFastClick()) {
            ToastUtil.showCenterLongToast("不允许快速点击");
            return;
        }

        String phoneNumber = activity.phoneEdit.getText().toString();
        // The length must be exactly 11; the characters themselves are not checked to be digits.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            ToastUtil.showCenterLongToast("请填写手机号");
            return;
        }

        // Disabled before the request so a second tap cannot send again while it is pending; after
        // success the countdown keeps it disabled.
        activity.smsCodeButton.setClickable(false);
        SmsService api = new SmsService();
        api.sendSms(phoneNumber, new SmsService.SmsCallback() {

            @Override
            public void onSuccess(Object data) {
                ToastUtil.showCenterLongToast("验证码发送成功");

                timer.start();

                activity.smsCodeEdit.requestFocus();
            }

            @Override
            public void onFailWithCode(int code, String message) {
                ToastUtil.showCenterLongToast("验证码发送失败");
                activity.smsCodeButton.setClickable(true);
            }
        });
    }
}
