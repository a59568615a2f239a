/*
 * Stand-in: the WeSwipe row callback (cn.we.swipe.helper), which no registry serves; only the
 * member RefreshNewSwipeRecyclerView and the WeSwipeHelper stand-in call.
 */
package cn.we.swipe.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row callback of WeSwipeHelper: a(list, holder) shuts a swiped-open row.
 */
public class a_2 {

    /**
     * Slides the row's swiped view back to its place.
     */
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        if (holder instanceof WeSwipeHelper.g_2) {
            android.view.View view = ((WeSwipeHelper.g_2) holder).b();
            if (view != null) {
                view.setTranslationX(0);
            }
        }
    }
}
