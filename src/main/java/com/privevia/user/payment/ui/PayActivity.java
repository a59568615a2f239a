/*
 * Collects a payment for a fixed amount and description, lets the user choose WeChat Pay (payType
 * 1) or Alipay (payType 2), and reports the outcome through the static PayCallback. start() stores
 * the callback and passes amount, description, extra data and default method as intent extras,
 * which onCreate checks before building the screen. Pressing pay sends the same parameters to a
 * server endpoint for the chosen method. The reply then goes to the WeChat SDK or to
 * PaymentCheckTask. Both flows end in handlePayResult, which on success marks the session user as
 * VIP and opens PayResultActivity.
 */
package com.privevia.user.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.privevia.assemble.base.BaseActivity;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.payment.ThreadUtil;
import com.privevia.user.payment.WXPaymentInfo;
import com.jallavio.cloud_keyuan.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import http.HttpRequest;

import app.crm.DensityUtil;
import app.crypto.TripleDesUtil;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.util.WeChatUtil;

import common.Logger;

import app.crm.UserSession;

import dialog.LoadingDialog;

import userapi.PaymentService;
import userapi.StringResultCallbackAdapter;
import userapi.WxPaymentCallbackAdapter;

/**
 * 支付界面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this instance in onCreate; used as the context for the loading dialog and WeChat API,
     * and by PaymentCheckTask to build the Alipay PayTask.
     */
    public Activity activity;

    public ImageView backButton;

    public LinearLayout wxLayout;
    public ImageView wxSelectIcon;

    public LinearLayout zfbLayout;
    public ImageView zfbSelectIcon;

    public View payButton;

    /**
     * Read when pay is pressed; onClick's switch acts only on 1 and 2.
     */
    public int payType = 1; // 1 是微信 2 是支付宝
    /**
     * Comes from the intent and falls back to 1; a value other than 1 or 2 is ignored by
     * selectPayType, so payType keeps its initial 1.
     */
    public int defaultPayType = 1;

    //金额
    public double money;

    //描述
    public String desc;

    /**
     * Created on the first pay press and reset to null by dismissLoading, so null means no dialog
     * is showing.
     */
    public LoadingDialog loadingDialog;

    /**
     * Nulling the field after dismiss makes later calls from the error, success and onDestroy
     * paths do nothing, and makes the next pay press build a fresh dialog.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    //额外数据
    public String extra;

    //支付结果回调
    public static PayCallback callback;

    /**
     * 启动支付界面
     *
     * @param money            金额
     * @param desc             描述
     * @param extra            额外数据
     * @param defaultPayType   默认支付类型
     * @param payResultCallback 支付结果回调
     */
    public static void start(Context context, double money, String desc, String extra, int defaultPayType, PayCallback payResultCallback) {
        // Extra keys must match the ones onCreate reads, spelled exactly as written here.
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("key_money", money);
        intent.putExtra("key_des", desc);
        intent.putExtra("key_extra", extra);
        intent.putExtra("key_dafault_paytype", defaultPayType);
        // Stored statically so both this activity and PayResultActivity can reach it; each start()
        // replaces the previous callback.
        callback = payResultCallback;
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay);
        StatusBarUtil.makeStatusBarTransparent(this);

        activity = this;
        Intent intent = getIntent();
        // A missing amount defaults to 0, which fails the check below.
        money = intent.getDoubleExtra("key_money", 0);
        desc = intent.getStringExtra("key_des");
        extra = intent.getStringExtra("key_extra");
        defaultPayType = intent.getIntExtra("key_dafault_paytype", 1);

        // Runs before any view lookup, so an invalid launch finishes without wiring the screen;
        // for example money 0 or desc "" gives a toast and finish.
        if (money <= 0 || TextUtils.isEmpty(desc)) {
            ToastUtil.showCenterLongToast("参数异常");
            finish();
            return;
        }

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        TextView descText = findViewById(R.id.tv_desc);
        descText.setText(desc);

        TextView moneyText = findViewById(R.id.tv_money);
        // "%s" prints the double as Java does, so 12.5 shows as "12.5元" and 10 as "10.0元".
        moneyText.setText(String.format("%s元", money));

        wxLayout = findViewById(R.id.layout_wx);
        wxSelectIcon = findViewById(R.id.select_wx);
        wxLayout.setOnClickListener(this);

        zfbLayout = findViewById(R.id.layout_zfb);
        zfbSelectIcon = findViewById(R.id.select_zfb);
        zfbLayout.setOnClickListener(this);

        payButton = findViewById(R.id.pay);
        payButton.setOnClickListener(this);

        //默认支付类型
        selectPayType(defaultPayType);

    }

    /**
     * Keeps exactly one of the two icons in the selected state; it needs both icon views found
     * first, which is why onCreate calls it last.
     */
    public void selectPayType(int payType) {
        if (payType == 1) {
            this.payType = payType;
            wxSelectIcon.setImageResource(R.drawable.icon_pay_selected);
            zfbSelectIcon.setImageResource(R.drawable.icon_pay_select);
        } else if (payType == 2) {
            this.payType = payType;
            wxSelectIcon.setImageResource(R.drawable.icon_pay_select);
            zfbSelectIcon.setImageResource(R.drawable.icon_pay_selected);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == wxLayout) {
            payType = 1;
            selectPayType(payType);
        } else if (v == zfbLayout) {
            payType = 2;
            selectPayType(payType);
        } else if (v == payButton) {

            // The session user must exist here, since its id is read without a check.
            PaymentService service = new PaymentService();
            int userId = UserSession.getUser().getId();
            // Back can cancel the dialog but a touch outside cannot; it is shown before the
            // request so it covers the whole round trip, and each callback path dismisses it.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setCancelable(true);
            }
            loadingDialog.show();
            switch (payType) {
                case 1:
                    // 请求服务器
                    String moneyValueStrWx = String.valueOf(money);
                    // Current field values are captured in locals for the request built below.
                    String descWx = desc;
                    String extraWx = extra;
                    PaymentService.PaymentCallback wxCallback = new PaymentService.PaymentCallback() {

                        // On failure the server message is shown and the dialog closed; the user
                        // stays on this screen and can press pay again.
                        @Override
                        public void onError(String error) {
                            ToastUtil.showLongToast(error);
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(Object o) {
                            // The cast relies on WxPaymentCallbackAdapter delivering a
                            // WXPaymentInfo.
                            WXPaymentInfo paymentInfo = (WXPaymentInfo) o;
                            dismissLoading();
                            // The request fields come from the server's prepay order; packageValue
                            // is the fixed literal the WeChat SDK expects for app payments.
                            PayReq payRequest = new PayReq();
                            payRequest.appId = paymentInfo.getAppId();
                            payRequest.partnerId = paymentInfo.getMchId();
                            payRequest.prepayId = paymentInfo.getPrepayId();
                            payRequest.packageValue = "Sign=WXPay";
                            payRequest.nonceStr = paymentInfo.getNonceStr();
                            payRequest.timeStamp = paymentInfo.getTimeStamp();
                            payRequest.sign = paymentInfo.getSign();
                            // 反射查找微信支付回调界面并等待其结果
                            try {
                                // The class name is the app package plus
                                // ".wxapi.WXPayEntryActivity", so package "a.b" gives
                                // "a.b.wxapi.WXPayEntryActivity"; starting it with request code
                                // 256 routes its result to onActivityResult.
                                Class wxEntryCls = Class.forName(WeChatUtil.getAppPackage(PayActivity.this) + ".wxapi.WXPayEntryActivity");
                                startActivityForResult(new Intent(activity, wxEntryCls), 256);
                            } catch (Exception e) {
                                // If the class is missing, the error is shown and logged, but
                                // sendReq below still runs; no result will arrive through code 256
                                // in that case.
                                e.printStackTrace();
                                ToastUtil.showCenterLongToast("没有找到微信支付实体类");
                                Logger.logError("没有找到微信支付实体类：" + e.getMessage());
                            }
                            // 直接调用微信支付
                            IWXAPI api = WXAPIFactory.createWXAPI(activity, DensityUtil.WX_APP_ID, false);
                            // Hands the signed order to WeChat to open its payment screen.
                            api.sendReq(payRequest);

                        }
                    };
                    // Parameters: user id, amount as text encrypted with TripleDesUtil (12.5
                    // becomes "12.5" before encryption), description, extra data and app package.
                    HttpRequest wxRequest = HttpRequest.create("http://backend.example/user_payment/fetchWXPaymentInfo");
                    wxRequest.param("user_id", String.valueOf(userId));
                    wxRequest.param("encrypt_money", TripleDesUtil.encrypt(moneyValueStrWx));
                    wxRequest.param("desc", descWx);
                    wxRequest.param("extra", extraWx);
                    wxRequest.param("app_package", WeChatUtil.getAppPackage(Logger.appContext));
                    // Called after all params are set and before sending.
                    wxRequest.prepare();
                    // The adapter turns the raw string reply into the object passed to
                    // wxCallback.onSuccess.
                    service.requestString(wxRequest, new WxPaymentCallbackAdapter(service, wxCallback));
                    break;
                // Same parameters as the WeChat branch, but sent to the Alipay endpoint and
                // handled by a string adapter.
                case 2:
                    // 请求服务器
                    String moneyValueStrZfb = String.valueOf(money);
                    String descZfb = desc;
                    String extraZfb = extra;

                    PaymentService.PaymentCallback zfbCallback = new PaymentService.PaymentCallback() {
                        @Override
                        public void onError(String error) {
                            ToastUtil.showLongToast(error);
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(Object paymentInfo) {
                            // The reply is the order string handed unchanged to the Alipay SDK.
                            String payInfo = (String) paymentInfo;
                            dismissLoading();
                            // Alipay's payV2 blocks until its screen returns, so the task runs on
                            // the shared executor instead of the UI thread.
                            ThreadUtil.getInstance().executor.execute(new PaymentCheckTask(PayActivity.this, payInfo));
                        }
                    };
                    HttpRequest zfbRequest = HttpRequest.create("http://backend.example/user_payment/fetchAliPaymentInfo");
                    zfbRequest.param("user_id", String.valueOf(userId));
                    zfbRequest.param("encrypt_money", TripleDesUtil.encrypt(moneyValueStrZfb));
                    zfbRequest.param("desc", descZfb);
                    zfbRequest.param("extra", extraZfb);
                    zfbRequest.param("app_package", WeChatUtil.getAppPackage(Logger.appContext));
                    zfbRequest.prepare();
                    service.requestString(zfbRequest, new StringResultCallbackAdapter(service, zfbCallback));
                    break;
                // No request is sent for another payType, so the dialog shown above must be closed
                // here.
                default:
                    dismissLoading();
                    break;
            }
        }
    }

    /**
     * Both payment flows end here: WeChat through onActivityResult and Alipay through
     * PaymentCheckTask. Success sets vip to 1 on the session user and saves it, then notifies the
     * callback, opens PayResultActivity and finishes. Failure only notifies the callback, and this
     * screen stays open for another try.
     */
    public final void handlePayResult(boolean success) {
        if (success) {
            UserDO user = UserSession.getUser();
            user.vip = 1;
            UserSession.saveUser(user);
            if (callback != null) {
                callback.onSuccess();
            }
            Intent intent = new Intent();
            intent.setClass(PayActivity.this, PayResultActivity.class);
            startActivity(intent);
            finish();
        } else {
            if (callback != null) {
                callback.onFailure("支付失败");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 256 with RESULT_OK is handled; a cancelled result or another code reaches
        // no callback at all.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            // Only 0 counts as success; a missing extra falls back to -3 and is treated as
            // failure.
            if (data.getIntExtra("wx_key_pay_result", -3) == 0) {
                handlePayResult(true);
            } else {
                handlePayResult(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that may still be showing so it is not left attached to the destroyed
        // activity.
        dismissLoading();
    }

    /**
     * onSuccess and onFailure are called from handlePayResult, onClose from PayResultActivity when
     * the result screen is left.
     */
    public interface PayCallback {
        void onSuccess();
        void onClose();
        void onFailure(String msg);
    }

}
