/*
 * Receives WeChat SDK callbacks for payment. The launch intent and any later one go to the SDK,
 * which reports back through onResp. For a pay response the activity shows a toast for success,
 * for cancel or for any other code, returns the raw error code to its caller in the
 * wx_key_pay_result extra, and finishes. Other response types just finish.
 */
package com.taltazo.hand_keyuan.wxapi;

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

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, DensityUtil.appId, false);

        try{
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            // Code 0 gives the success toast and -2 the cancel toast; every other code, such as
            // -1, gets the generic error toast.
            if(resp.errCode == 0){
                Toast.makeText(this,"支付成功", Toast.LENGTH_SHORT).show();
            }else if(resp.errCode == -2){
                Toast.makeText(this,"您已取消付款!", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this,"参数错误", Toast.LENGTH_SHORT).show();
            }

            Intent intent = new Intent();
            intent.putExtra("wx_key_pay_result", resp.errCode);
            // RESULT_OK is set for every pay outcome, so the caller must read the extra to tell
            // success from failure.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else{
            finish();
        }
    }

}
