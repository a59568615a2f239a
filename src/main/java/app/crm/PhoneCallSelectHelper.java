package app.crm;

import android.content.Context;
import android.text.TextUtils;

import app.dialog.VipDialog;

import com.jallavio.cloud_keyuan.ui.dialog.PhoneCallSelectDialog;

import java.util.ArrayList;

/**
 * 电话拨打帮助类
 */
public class PhoneCallSelectHelper {

	/**
	 * 显示拨打电话选择弹窗
	 * 
	 * @param context 上下文
	 * @param phone_number 电话号码，用";"分隔多个号码
	 */
	public static void showCallSelectDialog(Context context, String phone_number) {
		// Without VIP info only the VIP dialog shows, and no numbers are listed.
		boolean hasVipInfo = UserSession.hasVipInfo();
		if (!hasVipInfo) {
			new VipDialog(context).show();
			return;
		}
		// phone_number must not be null. Empty pieces are dropped, so "a;;b;" gives [a, b].
		String[] numbers = phone_number.split(";");
		ArrayList<String> phoneNumbers = new ArrayList<>();
		for (String number : numbers) {
			if (!TextUtils.isEmpty(number)) {
				phoneNumbers.add(number);
			}
		}
		PhoneCallSelectDialog phoneCallSelectDialog = new PhoneCallSelectDialog(context);
		phoneCallSelectDialog.phoneNumbers = phoneNumbers;
		// The list goes to the field and also to the adapter when the adapter exists.
		if (phoneCallSelectDialog.adapter != null) {
			phoneCallSelectDialog.adapter.setDataList(phoneNumbers);
		}
		phoneCallSelectDialog.listener = new SelectedListener(context);
		phoneCallSelectDialog.show();
	}

	/**
	 * The number dialog's listener: the context from which the dial task screen opens.
	 */
	public static class SelectedListener implements PhoneCallSelectDialog.PhoneCallListener {
		/** The context that opens the dial task screen. */
		public final Context context;

		/**
		 * @param context the context that opens the dial task screen
		 */
		public SelectedListener(Context context) {
			this.context = context;
		}
	}

}
