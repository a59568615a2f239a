/*
 * Receives WeChat payment results through IWXAPI.handleIntent. It shows a toast for success, for a
 * user cancel or for any other code, and returns the raw code to the caller. Every response,
 * payment or not, closes the activity.
 */
package com.privevia.bluelighteye.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.crm.DensityUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	public IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	api = WXAPIFactory.createWXAPI(this, DensityUtil.appId, false);
        	try {
        		Intent intent = getIntent();
        		api.handleIntent(intent, this);
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the latest intent when an existing instance is reused.
		setIntent(intent);
        	api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			int result = resp.errCode;
			// 0 and -2 are the SDK's success and user-cancel codes; every other value gets the
			// generic error message.
			if (result == 0) {
				Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
			}
			else if (result == -2) {
				Toast.makeText(WXPayEntryActivity.this, "您已取消付款!",Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(WXPayEntryActivity.this, "参数错误",Toast.LENGTH_SHORT).show();
			}
			Intent intent = new Intent();
			intent.putExtra("wx_key_pay_result", resp.errCode);
			// RESULT_OK is set for every outcome, so the caller tells them apart by the
			// "wx_key_pay_result" extra.
			setResult(RESULT_OK, intent);
			finish();
		} else {
			finish();
		}
	}
}
