/*
 * Receives WeChat SDK callbacks and turns a successful login authorization into a stored session.
 * onCreate and onNewIntent pass the incoming intent to IWXAPI.handleIntent, which calls back
 * onResp. For an approved SendAuth response, HttpRequester exchanges the code for tokens, and the
 * reply reaches the static ResultHandler as message 1. The handler parses the JSON and hands the
 * tokens to AuthSessionManager. The activity finishes after every response, so the reply is
 * handled by the handler rather than by the activity.
 */
package com.privevia.bluelighteye.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import auth.AuthSessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.crm.DensityUtil;

import http.HttpRequester;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	public IWXAPI api;
	/**
	 * Static so it can still receive the token reply after this activity has finished; each
	 * onCreate replaces it.
	 */
	public static ResultHandler sResultHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this,DensityUtil.appId, false);
		sResultHandler = new ResultHandler(this);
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
		// Keeps getIntent in step with the intent being handled when an existing instance is
		// reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only an approved login authorization goes on to the token request; any other response
		// just closes the activity.
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
			SendAuth.Resp authResp = ((SendAuth.Resp) resp);
			String code = authResp.code;

			// 拼接换取token的url
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("https://api.weixin.qq.com/sns/oauth2/access_token");
			stringBuilder.append("?");
			stringBuilder.append("appid=");
			stringBuilder.append(DensityUtil.appId);
			stringBuilder.append("&");
			stringBuilder.append("secret=");
			stringBuilder.append(DensityUtil.appSecret);
			stringBuilder.append("&");
			stringBuilder.append("code=");
			stringBuilder.append(code);
			stringBuilder.append("&");
			stringBuilder.append("grant_type=authorization_code");
			String url = stringBuilder.toString();
			// The 1 is the what value that handleMessage checks for.
			HttpRequester.get(sResultHandler, url, 1);
		}
		finish();
	}

	public static class ResultHandler extends Handler {
		public String accessToken;
		public String openId;
		public String refreshToken;
		public String scope;

		public ResultHandler(WXEntryActivity context) {
			WeakReference<WXEntryActivity> mActivity = new WeakReference<>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				// result为返回的认证信息
				String result = msg.getData().getString("result");
				try {
					JSONObject jsonObject = new JSONObject(result);
					// getString throws JSONException when a key is missing, so the session is
					// saved only if all four keys are present; fields read before the missing key
					// keep their new values.
					openId = jsonObject.getString("openid");
					accessToken = jsonObject.getString("access_token");
					refreshToken = jsonObject.getString("refresh_token");
					scope = jsonObject.getString("scope");
					AuthSessionManager authSessionManager = AuthSessionManager.getInstance();
					authSessionManager.saveSession(openId, accessToken, refreshToken, scope);
				} catch (JSONException e) {
					Log.e("MicroMsg.WXEntryActivity", e.getMessage());
				}

			}
		}
	}
}
