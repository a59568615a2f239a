package ui.listeners;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jallavio.cloud_keyuan.ui.MapSearchActivity;

/**
 * Restarts the map search with pageIndex set back to 0.
 */
public class MapSearchResetClickListener implements View.OnClickListener {
    public final MapSearchActivity activity;

    public MapSearchResetClickListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.pageIndex = 0;
        activity.search(false);
        // Same search-then-hide-keyboard sequence as the editor search action.
        KeyboardUtils.hideSoftInput(activity.context);
    }
}
