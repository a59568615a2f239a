/*
 * Receives WeChat SDK callbacks for sign-in. The activity hands its launch intent, and any later
 * one, to the SDK, which calls onResp. On a successful auth response, onResp builds the
 * access-token request from the returned code, passes it to HttpRequester with TokenHandler as the
 * target, and then finishes. TokenHandler is held in a static field, so it stays reachable after
 * the activity finishes. It parses the JSON reply in messages whose what is 1 and saves the
 * openid, access token, refresh token and scope through AuthSessionManager.
 */
package com.taltazo.hand_keyuan.wxapi;

import android.annotation.SuppressLint;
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

import http.HttpRequester;
import app.crm.DensityUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, DensityUtil.appId, false);
        // Must exist before handleIntent, since onResp, which can be reached from that call,
        // passes this handler to the request.
        resultHandler = new TokenHandler(this);
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery before the SDK handles it.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp){
        // Only a successful auth response starts the code-for-token exchange. Other responses just
        // close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK){
            String code = ((SendAuth.Resp)resp).code;
            String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", DensityUtil.appId, DensityUtil.appSecret, code);
                    HttpRequester.request(resultHandler, url, 1);
        }
        // Finishes whether or not a request was started; the token reply arrives later on the
        // handler, not on this activity.
        finish();
    }

    @Override
    public void onReq(BaseReq req){
    }
    @SuppressLint("HandlerLeak")
    public static class TokenHandler extends Handler {
        public String accessToken ;
        public String refreshToken;
        public String openId;
        public String scope;
        public TokenHandler(WXEntryActivity activity){
            @SuppressWarnings({"rawtypes", "unchecked"})
            WeakReference<WXEntryActivity> weight = new WeakReference(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            if(msg.what==1){
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                try {
                    // Each getString throws JSONException if its key is missing, so the token is
                    // saved only when all four keys are present. Otherwise the error is logged,
                    // and any fields read before the failure keep their new values.
                    JSONObject object = new JSONObject(result);
                    openId = object.getString("openid");
                    accessToken = object.getString("access_token");
                    refreshToken = object.getString("refresh_token");
                    scope = object.getString("scope");
                    AuthSessionManager.getInstance().saveToken(openId, accessToken, refreshToken, scope);
                     } catch (JSONException e) {
                    Log.e("MicroMsg.WXEntryActivity", e.getMessage());

                }
            }
        }
    }
    public static TokenHandler resultHandler;

}
