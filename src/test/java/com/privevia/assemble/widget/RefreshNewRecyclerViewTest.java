/*
 * Checks RefreshNewRecyclerView's bottom-of-list paging together with its scroll listener. setUp
 * puts a two-item adapter and a callback that counts onLoadMore calls into a real activity. The
 * test then drives NewRecyclerScrollListener by hand with an idle scroll state instead of a real
 * fling, laying the list out first so the footer row exists as a child.
 */
package com.privevia.assemble.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.R;
import com.privevia.assemble.recyclerview.SuperViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Paged lists (job 1): reaching the bottom asks the screen for the next page; once the screen
 * reports no more pages, it asks for nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshNewRecyclerViewTest {

    private RefreshNewRecyclerView list;
    /**
     * Counts onLoadMore calls; JUnit makes a new instance for each test, so the count starts at 0.
     */
    private int loadMoreCalls;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RefreshNewRecyclerView(activity, null);
        activity.setContentView(list);
        list.setListAdapter(new RefreshNewRecyclerView.RefreshListAdapter<String>(activity) {
            @Override
            public int getItemLayoutId() {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void bindItem(SuperViewHolder holder, int i) {
                ((TextView) holder.getView(android.R.id.text1)).setText(items.get(i));
            }
        }, new LinearLayoutManager(activity));
        list.adapter.setItems(Arrays.asList("a", "b"));
        list.setEmptyVisible(true);
        list.setOnRefreshListener(new RefreshNewRecyclerView.RefreshCallback() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMoreCalls++;
            }
        });
    }

    /** Lays the list out and returns the footer row (the last child). */
    private View footer() {
        RecyclerView rv = list.getRecyclerView();
        // EXACTLY specs of 480 by 800 give the list room for both items and the footer, so the
        // last child is the footer.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.getChildAt(rv.getChildCount() - 1);
    }

    @Test
    public void bottomReachedAfterLastPageAsksForNothing() {
        footer();
        // Items a and b sit at positions 0 and 1, so position 2 is the footer, the bottom of the
        // list.
        list.lastVisibleItem = 2;
        NewRecyclerScrollListener listener = new NewRecyclerScrollListener(list);
        listener.onScrollStateChanged(list.getRecyclerView(), RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loadMoreCalls);

        // After setFooterStatus(3) the same idle scroll leaves the count at 1, and a fresh layout
        // shows the footer's layout_no_more.
        list.setFooterStatus(3);
        listener.onScrollStateChanged(list.getRecyclerView(), RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loadMoreCalls);
        assertEquals(View.VISIBLE, footer().findViewById(R.id.layout_no_more).getVisibility());
    }
}
