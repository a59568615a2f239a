/*
 * Abstract base for offline-map panels. Subclasses bind their views and run setup, and they can
 * convert dp to pixels through the activity field.
 */
package map.view;

import android.view.View;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

public abstract class OfflineMapPanel {

	public OfflineMapActivity activity = null;

	/**
	 * 绑定UI模块
	 */
	public abstract void bindView(View view);

	/**
	 * 初始化
	 */
	public abstract void setup();

	/**
	 * 将dp转成像素
	 */
	public final int dpToPx(float dpValue) {
		// Without an activity, the dp value is returned unscaled.
		if (activity == null) {
			return (int) dpValue;
		} else {
			// densityDpi/160 is the dp scale and +0.5 rounds the result. For example, 10dp at
			// 480dpi gives 30 pixels.
			float scale = activity.getResources().getDisplayMetrics().densityDpi;
			return (int) (dpValue * (scale / 160) + 0.5f);
		}
	}
}
