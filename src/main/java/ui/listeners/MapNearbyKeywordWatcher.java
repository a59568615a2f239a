/*
 * Runs a POI search on each text change in the nearby-place keyword box, using the activity's
 * shared search fields and its static search routine.
 */
package ui.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jallavio.cloud_keyuan.ui.MapNearbySelectActivity;

import app.util.ToastUtil;

public class MapNearbyKeywordWatcher implements TextWatcher {

    public final MapNearbySelectActivity activity;

    public MapNearbyKeywordWatcher(MapNearbySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        activity.keyword = activity.keywordInput.getText().toString();
        // Clearing the box shows a prompt to enter a keyword instead of searching; deleting the
        // last character is enough to trigger it.
        if (TextUtils.isEmpty(activity.keyword)) {
            ToastUtil.showLongToast("请输入关键词");
        } else {
            // A keyword search clears the category and starts again at page 0. The city code is
            // refreshed only when a location fix exists; otherwise the previous city is kept.
            activity.category = "";
            if (activity.location != null) {
                activity.city = activity.location.getCityCode();
            }
            activity.page = 0;
            MapNearbySelectActivity.searchPois(activity);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
