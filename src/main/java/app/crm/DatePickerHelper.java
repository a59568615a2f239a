/*
 * Shows a date picker on API 24 and above, where DatePickerDialog has a context-only constructor.
 * It formats the chosen date as year-MM-dd for the listener. Older versions only get a toast.
 */
package app.crm;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.widget.DatePicker;

import app.util.ToastUtil;

/**
 * 日期选择器帮助类
 */
public class DatePickerHelper {

	/**
	 * 显示日期选择器
	 * 
	 * @param context 上下文
	 * @param listener 日期选择监听器
	 */
	public static void showDatePicker(Context context, final DateSelectListener listener) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			DatePickerDialog datePickerDialog = new DatePickerDialog(context);
			datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
					StringBuilder sb = new StringBuilder();
					sb.append(String.valueOf(year));// 年
					sb.append("-");
					// The picker's month is zero-based. Month index 0 becomes "01", and day 9
					// becomes "09" through zero padding.
					int monthDate = month + 1;// 月
					if (monthDate < 10) {
						sb.append("0" + monthDate);// 如果月份少于10月则拼接0
					} else {
						sb.append(String.valueOf(monthDate));
					}
					sb.append("-");
					if (dayOfMonth < 10) {
						sb.append("0" + dayOfMonth);// 如果日期小于10日则拼接0
					} else {
						sb.append(String.valueOf(dayOfMonth));
					}
					String dateStr = sb.toString();
					if (listener != null) {
						listener.onDateSelected(dateStr);
					}
				}

			});
			datePickerDialog.show();
		} else {
			ToastUtil.showLongToast("手机版本太低不支持");
		}
	}

	/**
	 * 日期选择监听器接口
	 */
	public interface DateSelectListener {
		/**
		 * 日期被选择时回调
		 * 
		 * @param dateStr 格式化后的日期字符串
		 */
		void onDateSelected(String dateStr);
	}
}
