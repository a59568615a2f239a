package com.privevia.user.login.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.privevia.assemble.base.H5WebviewActivity;
import com.jallavio.cloud_keyuan.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.crm.DensityUtil;
import app.util.ToastUtil;
import app.util.WeChatUtil;
import auth.AuthSessionManager;
import http.HttpRequest;
import dialog.LoadingDialog;
import userapi.SmsService;
import userapi.UserInfoCallbackAdapterF;
import userapi.UserInfoCallbackAdapterH;
import userapi.UserInfoCallbackAdapterK;
import userapi.UserInfoTypeRefG;
import userapi.UserInfoTypeRefI;
import userapi.UserInfoTypeRefJ;

/**
 * 登录界面: phone with an SMS code or a password, or WeChat. Opened by UserSession.openLogin, which sets
 * the statics first; on success the login callbacks save the user, close this screen and run
 * {@link #loginCallback}.
 */
public class LoginV3Activity extends AppCompatActivity implements View.OnClickListener {

    /** Run after a successful login; set by the opener, may be null. */
    public static LoginCallback loginCallback;
    /** User agreement page shown from this screen. */
    public static String agreementUrl;
    /** Privacy policy page linked on the screen. */
    public static String address;

    /** Shown while a login request runs; the login callbacks dismiss it. */
    public LoadingDialog loadingDialog;

    public EditText phoneEdit;
    public EditText smsCodeEdit;
    public EditText passwordEdit;
    public View smsCodeLayout;
    public TextView smsCodeButton;
    public TextView modeText;
    public CheckBox agreementBox;
    /** True while the password form is shown instead of the SMS code form. */
    public boolean passwordMode;
    /** True after a WeChat sign-in was sent, until its tokens come back. */
    public boolean waitingWechat;
    /** Counts down the 60 s before another SMS code may be asked for. */
    public CountDownTimer smsTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v3);

        phoneEdit = findViewById(R.id.et_phone);
        smsCodeEdit = findViewById(R.id.et_sms_code);
        passwordEdit = findViewById(R.id.et_password);
        smsCodeLayout = findViewById(R.id.ll_sms_code);
        smsCodeButton = findViewById(R.id.tv_sms_code);
        modeText = findViewById(R.id.tv_login_mode);
        agreementBox = findViewById(R.id.cb_agreement);
        loadingDialog = new LoadingDialog(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_wx_login).setOnClickListener(this);
        smsCodeButton.setOnClickListener(this);
        modeText.setOnClickListener(this);

        smsTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                smsCodeButton.setClickable(false);
                smsCodeButton.setText(String.format("重新获取(%s)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                smsCodeButton.setClickable(true);
                smsCodeButton.setText("获取验证码");
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // WXEntryActivity stores the tokens of the sign-in; the WeChat user id then logs in.
        String openId = AuthSessionManager.getInstance().openId;
        if (waitingWechat && !TextUtils.isEmpty(openId)) {
            waitingWechat = false;
            loadingDialog.show();
            SmsService api = new SmsService();
            HttpRequest request = HttpRequest.create("http://userapi.example/user/loginByWechat");
            request.addParam("wxunionid", openId);
            request.addParam("access_token", AuthSessionManager.getInstance().accessToken);
            request.addParam("app_package", WeChatUtil.getAppPackage(this));
            request.build();
            api.request(request, new UserInfoTypeRefJ(api), new UserInfoCallbackAdapterK(api, new LoginDismissFirstCallback(this)));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_agreement) {
            H5WebviewActivity.start(this, agreementUrl);
        } else if (id == R.id.tv_login_mode) {
            passwordMode = !passwordMode;
            smsCodeLayout.setVisibility(passwordMode ? View.GONE : View.VISIBLE);
            passwordEdit.setVisibility(passwordMode ? View.VISIBLE : View.GONE);
            modeText.setText(passwordMode ? "验证码登录" : "密码登录");
        } else if (id == R.id.tv_sms_code) {
            sendSmsCode();
        } else if (id == R.id.btn_login) {
            login();
        } else if (id == R.id.tv_wx_login) {
            loginByWechat();
        }
    }

    /** Asks the server to text a code to the phone entered. */
    public void sendSmsCode() {
        String phone = phoneEdit.getText().toString();
        if (phone.length() != 11) {
            ToastUtil.showCenterLongToast("请填写手机号");
            return;
        }
        smsCodeButton.setClickable(false);
        new SmsService().sendSms(phone, new SmsService.SmsCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showCenterLongToast("验证码发送成功");
                smsTimer.start();
                smsCodeEdit.requestFocus();
            }

            @Override
            public void onFailWithCode(int code, String msg) {
                ToastUtil.showCenterLongToast("验证码发送失败");
                smsCodeButton.setClickable(true);
            }
        });
    }

    /** Logs in with the phone and the SMS code or the password entered. */
    public void login() {
        String phone = phoneEdit.getText().toString();
        String secret = (passwordMode ? passwordEdit : smsCodeEdit).getText().toString();
        if (!agreementBox.isChecked()) {
            ToastUtil.showCenterLongToast("请先阅读并同意用户协议");
            return;
        }
        if (phone.length() != 11) {
            ToastUtil.showCenterLongToast("请填写手机号");
            return;
        }
        if (TextUtils.isEmpty(secret)) {
            ToastUtil.showCenterLongToast(passwordMode ? "请输入密码" : "请输入验证码");
            return;
        }
        loadingDialog.show();
        SmsService api = new SmsService();
        HttpRequest request = HttpRequest.create(passwordMode ? "https://userapi.example/user/loginByPassword"
                : "https://userapi.example/user/loginBySmsCode");
        request.addParam("phone", phone);
        request.addParam(passwordMode ? "password" : "sms_code", secret);
        request.addParam("app_package", WeChatUtil.getAppPackage(this));
        request.build();
        if (passwordMode) {
            api.request(request, new UserInfoTypeRefI(api), new UserInfoCallbackAdapterH(api, new LoginMode2Callback(this)));
        } else {
            api.request(request, new UserInfoTypeRefG(api), new UserInfoCallbackAdapterF(api, new LoginMode1Callback(this)));
        }
    }

    /** Signs in through the WeChat app; WeChat answers in WXEntryActivity. */
    public void loginByWechat() {
        if (!agreementBox.isChecked()) {
            ToastUtil.showCenterLongToast("请先阅读并同意用户协议");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, DensityUtil.wxAppId, true);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showCenterLongToast("您还未安装微信客户端");
            return;
        }
        api.registerApp(DensityUtil.wxAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        waitingWechat = api.sendReq(req);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        smsTimer.cancel();
        loadingDialog.dismiss();
    }

    /**
     * Told when the user has logged in.
     */
    public interface LoginCallback {
        /** The user is logged in and the session saved. */
        void onLoginSuccess();
    }
}
