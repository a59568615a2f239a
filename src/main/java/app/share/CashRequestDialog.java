/*
 * Shows a centered, full-width cash-out form with account and name fields and submits them for the
 * logged-in user. Callers may set name, account and cancelable before the dialog is first shown,
 * because onCreate copies them into the views. The submit button calls request, which checks the
 * input, shows a loading dialog and sends the request. CashRequestCallback later closes the
 * loading dialog and, on success, this form.
 */
package app.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import app.crm.DensityUtil;
import app.util.ToastUtil;
import app.util.WeChatUtil;

import http.HttpRequest;
import common.Logger;
import app.crm.UserSession;
import dialog.LoadingDialog;
import userapi.ObjectCallbackAdapterT;
import userapi.ObjectResultTypeA;
import userapi.SmsService;

import com.jallavio.cloud_keyuan.R;

public class CashRequestDialog extends Dialog{
	 
	/**
	 * These are initial values only: typing does not write back to them, because request reads the
	 * EditTexts directly.
	 */
	public String name;
	public String account;
	public boolean cancelable =true;
	public EditText accountInput;
	public EditText nameInput;

	public CashRequestDialog(Context context) {
		super(context, R.style.BmCustomDialog);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_cash_request_layout);
		setCancelable(cancelable);
		
		accountInput = (EditText) findViewById(R.id.et_account);
		nameInput = (EditText) findViewById(R.id.et_name);
		
		accountInput.setText(account);
		nameInput.setText(name);
		
		findViewById(R.id.btn_reuest).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				request();
			}

			
		});
	}
	
	
	/**
	 * Attributes are set after super.show so they apply to the created window: MATCH_PARENT width
	 * with 24 dp of padding on each side, and wrapped height.
	 */
	@Override
	public void show() {
		super.show();
		Window dialogWindow =  getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().getDecorView().setPadding(
				DensityUtil.dp2px(24), 0, DensityUtil.dp2px(24), 0);
		getWindow().setAttributes(lp);
	}

	
	
	
	/**
	 * Returns early with a toast if no user is logged in or either field is empty;
	 * TextUtils.isEmpty treats null and empty the same, so whitespace-only input still passes.
	 */
	private void request(){
		if(!UserSession.isLogin()){
			ToastUtil.showLongToast("请先登录");
			return;
		}

		final String account = accountInput.getText().toString();
		final String name = nameInput.getText().toString();
		
		if(TextUtils.isEmpty(account) || TextUtils.isEmpty(name)){
			ToastUtil.showLongToast("信息不完整，请重新填写！");
			return;
		}
		String userId = String.valueOf(UserSession.getUser().getId());
		
		// The loading dialog goes to the callback, which dismisses it on both success and failure.
		LoadingDialog progressDialog = new LoadingDialog(getContext());
		progressDialog.setMessage("");
		progressDialog.show();
		
		SmsService smsService = new SmsService();
		CashRequestCallback cb = new CashRequestCallback(this, progressDialog);
		HttpRequest request = HttpRequest.create(
				"https://api.example/user/cashRequest");
		request.addParam("user_id", userId);
		request.addParam("cash_alipay_name", name);
		request.addParam("cash_alipay_account", account);
		request.addParam("app_package", WeChatUtil.getPackageName(Logger.appContext));
		request.build();
		smsService.request(request, new ObjectResultTypeA(smsService), 
				new ObjectCallbackAdapterT(smsService, cb));
	}
	
	
}
