/*
 * Starts a nearby-place search from the search button. It sets the activity's keyword, category,
 * city and page, shows the loading dialog, then calls the shared search routine.
 */
package ui.listeners;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jallavio.cloud_keyuan.ui.MapNearbySelectActivity;

import app.util.AppExecutors;

public class MapNearbySearchClickListener implements View.OnClickListener {

    public final MapNearbySelectActivity activity;

    public MapNearbySearchClickListener(MapNearbySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyword = activity.keywordInput.getText().toString();
        // An empty keyword falls back to a fixed pipe-separated list of three place categories; a
        // typed keyword clears the category so the keyword alone drives the search.
        if (TextUtils.isEmpty(activity.keyword)) {
            activity.category = "餐饮服务|商务住宅|生活服务";
        } else {
            activity.category = "";
        }
        if (activity.location != null) {
            activity.city = activity.location.getCityCode();
        }
        activity.loadingDialog.show();
        activity.page = 0;
        MapNearbySelectActivity.searchPois(activity);

        // Hides the soft keyboard one second later on the app's delayed executor, after the search
        // has already started.
        AppExecutors.runDelayed(new Runnable() {

            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(activity.selfActivity);
            }
        }, 1000L);
    }
}
