/*
 * Shows the payment-success screen that PayActivity opens after a successful payment, and reports
 * that it was closed through the static PayActivity.callback.
 */
package com.privevia.user.payment.ui;

import android.os.Bundle;
import android.view.View;

import com.privevia.assemble.base.BaseActivity;
import com.jallavio.cloud_keyuan.R;

import app.util.StatusBarUtil;

/**
 * 支付结果界面
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    public View goMainButton;

    @Override
    public void onBackPressed() {
        // super finishes the activity first; onClose then fires only if a callback was registered.
        super.onBackPressed();
        if (PayActivity.callback != null) {
            PayActivity.callback.onClose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_result);
        StatusBarUtil.makeStatusBarTransparent(this);

        goMainButton = findViewById(R.id.go_main);
        goMainButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The button reports the same onClose as the back key before closing.
        if (PayActivity.callback != null) {
            PayActivity.callback.onClose();
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
