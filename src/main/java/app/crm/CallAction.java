/*
 * Permission-dialog callback that carries one phone number. On confirm it counts the call, tells
 * the owner's callback, and starts a direct call, picking a SIM from the stored choice. On cancel
 * it reports failure and offers a dialog that opens the system settings. The rotating SIM choice
 * lives in the static PhoneAccountHelper.simIndex, so every instance advances the same counter.
 */
package app.crm;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import androidx.core.content.ContextCompat;

import alert.AlertDialogBuilder;
import common.Logger;
import app.listener.PermissionWarningDialog;
import app.util.SharedPrefsUtil;
import app.util.ToastUtil;
import app.util.WeChatUtil;

import java.util.List;

public class CallAction implements PermissionWarningDialog.PermissionCallback {
	public final PhoneAccountHelper owner;
	public final String phoneNumber;
	public final Context context;

	public CallAction(PhoneAccountHelper phoneAccountHelper, String phoneNumber, Context context) {
		this.owner = phoneAccountHelper;
		this.phoneNumber = phoneNumber;
		this.context = context;
	}

	@Override
	public void onConfirm() {
		// 累计通话次数加1
		int local_count = FileNameUtil.getLocalCallCount();
		// Read-increment-write of the per-user counter; the key includes the user id, so each user
		// keeps a separate total.
		SharedPrefsUtil.putInt("user_infos", "call_type_local_count_" + Logger.getUserId(), ++local_count);

		// 通知回调拨打电话
		if (owner.callback != null) {
			owner.callback.onSuccess(phoneNumber);
		}

		Intent call = new Intent(Intent.ACTION_CALL);
		Uri tel = Uri.parse("tel:" + phoneNumber);
		call.setData(tel);
		// 读取用户选择的 SIM 卡
		int simSwitch = SharedPrefsUtil.getInt("user_infos", "call_sim_switch", -1);
		// The stored value -1, which is also the default when nothing is saved, adds no SIM
		// extras. -2 rotates through the accounts, and any other value is passed as the slot
		// index.
		if (simSwitch != -1) {
			if (simSwitch == -2) {
				// 轮流使用可拨打电话的账户
				TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
				List<PhoneAccountHandle> accounts = null;
				try {
					if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
						accounts = telecomManager.getCallCapablePhoneAccounts();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				int accountCount = accounts != null ? accounts.size() : 0;
				// The index wraps over the call-capable accounts. With two accounts, 0 becomes 1,
				// and on the next call 1 is not below 1, so it goes back to 0. With no accounts
				// read (permission missing or failure), the count is 0 and the index stays at 0.
				if (PhoneAccountHelper.simIndex < accountCount - 1) {
					PhoneAccountHelper.simIndex++;
				} else {
					PhoneAccountHelper.simIndex = 0;
				}
				PhoneAccountHelper.putSimSlotExtras(owner, context, PhoneAccountHelper.simIndex, call);
			} else {
				PhoneAccountHelper.putSimSlotExtras(owner, context, simSwitch, call);
			}
		}
		context.startActivity(call);
	}

	@Override
	public void onCancel() {
		// The failure is shown as a toast and also passed to the owner's callback before the
		// settings dialog opens.
		ToastUtil.showCenterLongToast("权限拒绝无法拨打电话, 请在手机设置-应用管理-权限管理 中打开权限");
		String app_name = WeChatUtil.getAppName(context);
		if (owner.callback != null) {
			owner.callback.onFailure("权限拒绝无法拨打电话, 请在手机设置-应用管理-权限管理 中打开权限");
		}
		AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
		alertDialogBuilder.title = "权限异常";
		alertDialogBuilder.message =
				"请手动到【设置-应用管理-" + app_name + "】中打开如下权限：\n1. 拨打电话\n2.读写通话记录\n"
						+ "3.存储权限\n4.读取通话状态";
		alertDialogBuilder.positiveText = "打开设置";
		alertDialogBuilder.positiveListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				context.startActivity(intent);
			}
		};
		alertDialogBuilder.show();
	}
}
