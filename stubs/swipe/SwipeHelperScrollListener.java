/*
 * Stand-in: WeSwipe's scroll listener (not served), paired with the WeSwipeHelper stand-in.
 */
package swipe;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.we.swipe.helper.WeSwipeHelper;

/**
 * Shuts the open rows of a WeSwipeHelper when its list scrolls.
 */
public class SwipeHelperScrollListener extends RecyclerView.OnScrollListener {
    /** The helper whose rows are shut. */
    public final WeSwipeHelper helper;

    /**
     * Keeps the helper this listener serves.
     */
    public SwipeHelperScrollListener(WeSwipeHelper helper) {
        this.helper = helper;
    }

    /**
     * A scroll in either direction shuts the open rows.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) {
            helper.closeAll();
        }
    }
}
