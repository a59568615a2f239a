/*
 * Starts a new map search when the keyword field sends a search action, hides the soft keyboard,
 * and logs the region and keyword. Region names come from the activity's province, city and
 * county, and only when hasRegion is set.
 */
package ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jallavio.cloud_keyuan.api.ProvinceGaodeDO;
import com.jallavio.cloud_keyuan.ui.MapSearchActivity;

import user.AppLogger;

public class MapSearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MapSearchActivity activity;

    public MapSearchEditorActionListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Action ids 0 (IME_NULL, only with a KeyEvent) and 3 (IME_ACTION_SEARCH) trigger a
        // search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && keyEvent != null)) {
            // pageIndex returns to 0 before search(false), so a keyboard-triggered search always
            // begins on the first page.
            activity.pageIndex = 0;
            activity.search(false);
            KeyboardUtils.hideSoftInput(activity.context);
            String provinceName = "";
            String cityName = provinceName;
            String countyName = "";
            // Without a region, all three parts stay empty. With one, each missing level becomes
            // empty, so a province named P with no city or county logs as "P--".
            if (activity.hasRegion) {
                ProvinceGaodeDO province = activity.province;
                provinceName = province != null ? province.name : "";
                ProvinceGaodeDO.City city = activity.city;
                cityName = city != null ? city.name : "";
                ProvinceGaodeDO.County county = activity.county;
                if (county != null) {
                    countyName = county.name;
                }
            }
            // The keyword is read from keywordEdit at log time, after the search call.
            AppLogger.log("地图搜索：" + provinceName + "-" + cityName + "-" + countyName + "， keyword：" + activity.keywordEdit.getText().toString());
            // Both paths return false, so the action is not reported as consumed and the
            // TextView's default handling still runs.
            return false;
        }
        return false;
    }
}
