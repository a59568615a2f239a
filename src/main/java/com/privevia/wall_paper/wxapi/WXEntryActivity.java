/*
 * Receives WeChat SDK callbacks for this app: the launching or new Intent goes to the SDK, which
 * then calls onResp. A successful authorization response carries a code, which is exchanged for
 * tokens with an HTTP GET. The reply reaches the static WxAuthHandler as message code 1; it parses
 * the result JSON and saves the session through AuthSessionManager. The activity finishes after
 * each response, while the handler, held in a static field, still receives the reply.
 */
package com.privevia.wall_paper.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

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

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, DensityUtil.wxAppId, false);

        // Created before handleIntent so the handler already exists if onResp starts the token
        // request.
        authHandler = new WxAuthHandler(this);

        // If the SDK fails to read the Intent, the exception is printed and onResp is not reached,
        // so the activity stays open.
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
        // Replaces the stored Intent so later getIntent calls return the new one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful response of type 1 is cast to SendAuth.Resp and exchanged; other types
        // and error codes go straight to finish.
        if(baseResp.getType() == 1 && baseResp.errCode == BaseResp.ErrCode.ERR_OK){
            SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
            String code = authResp.code;
            /**
             * 使用code也就是刚才的response的mCode来换取access_token
             */
            String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                    + DensityUtil.wxAppId
                    + "&secret=" + DensityUtil.wxAppSecret
                    + "&code=" + code
                    + "&grant_type=authorization_code";
            // Passes 1 as the message code, which matches the case that WxAuthHandler parses.
            HttpRequester.get(authHandler,path,1);
        }
        // Runs for every response, whether it succeeded or not.
        finish();
    }

    /**
     * Static, so the HTTP reply can still reach it after this activity has finished; each onCreate
     * replaces it.
     */
    public static WxAuthHandler authHandler;

    public static class WxAuthHandler extends Handler{

        public WxAuthHandler(WXEntryActivity activity){
            // the reference is created but not kept
            new WeakReference<WXEntryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    Bundle data = msg.getData();
                    try {
                        // Expects a JSON body with openid, access_token, refresh_token and scope.
                        // A missing key throws JSONException, which is logged, and saveSession is
                        // then not called.
                        JSONObject json = new JSONObject(data.getString("result"));
                        openId = json.getString("openid");
                        accessToken = json.getString("access_token");
                        refreshToken = json.getString("refresh_token");
                        scope = json.getString("scope");
                        AuthSessionManager.getInstance().saveSession(openId,accessToken,refreshToken,scope);
                    } catch (JSONException e) {
                        Log.e("MicroMsg.WXEntryActivity", e.getMessage());
                    }
                    break;
            }
        }

        /**
         * Hold the most recently parsed token values on the shared handler.
         */
        public String openId;
        public String accessToken;
        public String refreshToken;
        public String scope;
    }
}
