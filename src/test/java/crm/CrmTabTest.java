/*
 * Hosts CrmFragment in a plain activity and checks its customer lists, search and filter drawer
 * against customers added to the StubServer. Every test adds its customers before openTab, then
 * waits on a list adapter's count and reads the fragment's public fields to check the state behind
 * the screen: tab index, filter object and sub-fragments. The pick helper lays out a drawer list
 * and clicks the option with the given label.
 */
package crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;


import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.fragment.CrmFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The CRM tab (jobs 13, 14): its four lists from the server, search and the filter drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class CrmTabTest extends CrmTestBase {
    private CrmFragment crm;

    private void openTab() {
        // Attaches a fresh CrmFragment to a bare activity; it must run after the test's customers
        // are added.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // a home-screen sized tab container, as the home screen gives its tabs
        FrameLayout container = new FrameLayout(host);
        // The transaction finds the container by id, so it needs one.
        container.setId(View.generateViewId());
        // Sized 1080 by 1920 so the tab and its lists have room to lay out.
        host.setContentView(container, new ViewGroup.LayoutParams(1080, 1920));
        crm = new CrmFragment();
        // commitNow attaches the fragment before returning, so crm's views and fields can be used
        // straight away.
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), crm).commitNow();
    }

    @Test
    public void myCustomersLoadWithTheirCount() {
        add("myself", customer("张三", "13800000001"), customer("李四", "13800000002"));
        // The pool customer is not counted in my list, which must hold 2.
        add("public", customer("王五", "13800000003"));
        openTab();
        waitFor(() -> crm.mySelfFragment.listAdapter.getDataCount() == 2);
        assertEquals("2", crm.mySelfFragment.countView.getText().toString());
        // Page 2 is the pool list, and tabIndex follows the pager.
        crm.viewPager.setCurrentItem(2);
        waitFor(() -> crm.publicFragment.listAdapter.getDataCount() == 1);
        assertEquals(2, crm.tabIndex);
    }

    @Test
    public void customerWithoutMobileShowsNoNullPhone() {
        // A null telephone must show as an empty phone text, not as "null".
        add("myself", customer("赵六", null));
        openTab();
        waitFor(() -> crm.mySelfFragment.listAdapter.getDataCount() == 1);
        RecyclerView list = crm.mySelfFragment.refreshView.recyclerView;
        // Measured with unspecified specs and laid out at 1080 by 1920 so the first row view
        // exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void searchByPhoneNarrowsTheList() {
        add("myself", customer("张三", "13800000001"), customer("李四", "13800000002"));
        openTab();
        waitFor(() -> crm.mySelfFragment.listAdapter.getDataCount() == 2);
        // The search type dialog switches search to phone number, and the label then reads 手机号.
        crm.searchTypeView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone).performClick();
        assertEquals("手机号", crm.searchTypeView.getText().toString());
        // "0002" matches only 13800000002, so 李四 alone must remain.
        crm.searchEdit.setText("0002");
        crm.rootView.findViewById(R.id.iv_search).performClick();
        waitFor(() -> crm.mySelfFragment.listAdapter.getDataCount() == 1);
        assertEquals("李四", ((CustomerDO) crm.mySelfFragment.listAdapter.items.get(0)).name);
    }

    @Test
    public void filterStarReachesTheRequest() {
        CustomerDO three = customer("三星", "13800000001");
        // Only one of the two customers has a star, 3.
        three.star = 3;
        add("myself", three, customer("无星", "13800000002"));
        openTab();
        waitFor(() -> crm.mySelfFragment.listAdapter.getDataCount() == 2);
        // Selects the 3-star option in the drawer; the filter applies only when confirm is
        // clicked.
        pick(R.id.recycler_view_star, "3颗星");
        crm.filterFragment.getView().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> crm.mySelfFragment.listAdapter.getDataCount() == 1);
        // The filter object holds the chosen star, and reset sets it back to null.
        assertEquals(Integer.valueOf(3), crm.filterDO.star);
        crm.filterFragment.getView().findViewById(R.id.btn_reset).performClick();
        assertNull(crm.filterDO.star);
    }

    @Test
    public void filterTodayKeepsTodaysCustomers() {
        add("myself", customer("今日", "13800000001"), customer("旧客", "13800000002"));
        // The older customer's update time is set in the store to a past day, so only 今日 can pass
        // the today filter.
        stored("旧客").put("update_time", "2020-01-01 10:00:00");
        openTab();
        waitFor(() -> crm.mySelfFragment.listAdapter.getDataCount() == 2);
        crm.filterButton.performClick();
        crm.filterFragment.todaySelect.performClick();
        crm.filterFragment.getView().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> crm.mySelfFragment.listAdapter.getDataCount() == 1);
        assertEquals("今日", ((CustomerDO) crm.mySelfFragment.listAdapter.items.get(0)).name);
    }

    @Test
    public void filterByEmployeeListsTheirCustomers() {
        add("myself", customer("老板的", "13800000001"), customer("小王的", "13800000002"));
        // Moving this customer to employee 2 leaves the manager's own list with one row, which the
        // first wait counts.
        stored("小王的").put("user_id", 2);
        openTab();
        // Also waits for the drawer's employee list to hold both users, so 小王 can be picked.
        waitFor(() -> crm.mySelfFragment.listAdapter.getDataCount() == 1
                && crm.filterFragment.employeeAdapter.mDataList.size() == 2);
        crm.filterButton.performClick();
        pick(R.id.recycler_view_employees, "小王");
        crm.filterFragment.getView().findViewById(R.id.btn_confirm).performClick();
        // After filtering, the only row must be 小王的, not the manager's own customer.
        waitFor(() -> crm.mySelfFragment.listAdapter.getDataCount() == 1
                && "小王的".equals(((CustomerDO) crm.mySelfFragment.listAdapter.items.get(0)).name));
    }

    /** Taps the option of a filter drawer list that shows this text, as the user does. */
    private void pick(int listId, String text) {
        // The list is measured and laid out before its children are read; without that it has no
        // row views.
        RecyclerView list = crm.filterFragment.getView().findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // Clicks the first option whose label equals the text and returns; if no row matches, the
        // test fails with the missing label.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView option = list.getChildAt(i).findViewById(R.id.selectTextView);
            if (text.equals(option.getText().toString())) {
                option.performClick();
                return;
            }
        }
        fail("the filter shows no option " + text);
    }
}
