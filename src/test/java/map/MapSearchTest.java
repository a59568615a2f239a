/*
 * Covers the map keyword search and its detail screen. searchWestLake opens the search, picks a
 * region through SelectGaodeCityActivity and fires the search; each test then waits on the
 * adapter's data count. The first test checks the phone filter, the second a region change after
 * load-more and the name of the resulting auto-dial task, and the third the detail screen's number
 * dialog and route request.
 */
package map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AmapNaviPage;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.GaodeDO;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.MapSearchActivity;
import com.jallavio.cloud_keyuan.ui.MapSearchDetailActivity;
import com.jallavio.cloud_keyuan.ui.SelectGaodeCityActivity;
import com.jallavio.cloud_keyuan.ui.dialog.PhoneCallSelectDialog;
import com.jallavio.cloud_keyuan.ui.task.WebDialTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 49: the map search lists the places of the picked region that match the keyword, the phone
 * filter keeps those with a mobile number; job 50: a place's detail calls its numbers and asks
 * for a route to it.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSearchTest extends MapTestSupport {

    /** Opens the map search, picks 浙江 > 杭州 > 西湖区 and searches "餐". */
    private MapSearchActivity searchWestLake() {
        // The picker is reached through next(), so the click must start it before the lookup.
        MapSearchActivity screen = org.robolectric.Robolectric.buildActivity(MapSearchActivity.class).setup().get();
        screen.locationText.performClick();
        SelectGaodeCityActivity picker = next(screen, SelectGaodeCityActivity.class);
        // The province list loads asynchronously; tapping before all 4 rows exist would miss row
        // 2.
        waitFor(() -> picker.provinceAdapter.getItemCount() == 4);
        tapRow(picker.provinceList, 2, R.id.root_view);
        tapRow(picker.cityList, 0, R.id.root_view);
        tapRow(picker.countyList, 1, R.id.root_view);
        picker.confirmButton.performClick();
        // After confirming, the location text shows the deepest level picked, here the county.
        assertEquals("西湖区", screen.locationText.getText().toString());
        screen.keywordEdit.setText("餐");
        screen.searchButton.performClick();
        return screen;
    }

    @Test
    public void searchesThePickedRegionAndFiltersMobileNumbers() {
        login(false);
        MapSearchActivity screen = searchWestLake();
        waitFor(() -> screen.adapter.getDataCount() == 3);
        // The count text pairs the number loaded with a total, and after this search the total
        // reads as *.
        assertEquals("3/*", screen.totalSizeText.getText().toString());

        ((CheckBox) screen.findViewById(R.id.checkbox_phone)).setChecked(true);
        screen.searchButton.performClick();
        waitFor(() -> screen.adapter.getDataCount() == 2);
        assertEquals("湖畔小馆", screen.adapter.items.get(0).name);
        // Each listed number is kept with a trailing semicolon.
        assertEquals("13805710001;", screen.adapter.items.get(0).tel);
        assertEquals("13905710002;", screen.adapter.items.get(1).tel);
    }

    @Test
    public void newRegionAfterLoadMoreStartsAtTheFirstPageAndNamesItsTask() {
        // Logs in with true here, unlike the filter test, before loading more and starting a task.
        login(true);
        MapSearchActivity screen = searchWestLake();
        waitFor(() -> screen.adapter.getDataCount() == 3);
        screen.findViewById(R.id.tv_load_more).performClick();
        // Waiting for both page 1 and a closed loading dialog makes sure the load-more request
        // finished before the region changes.
        waitFor(() -> screen.pageIndex == 1 && !screen.loadingDialog.isShowing());

        screen.locationText.performClick();
        SelectGaodeCityActivity picker = next(screen, SelectGaodeCityActivity.class);
        waitFor(() -> picker.provinceAdapter.getItemCount() == 4);
        // Province row 1 and city row 0 with no county tap: the confirm accepts a region down to
        // city level.
        tapRow(picker.provinceList, 1, R.id.root_view);
        tapRow(picker.cityList, 0, R.id.root_view);
        picker.confirmButton.performClick();
        waitFor(() -> !screen.loadingDialog.isShowing());
        // 2/2 means the new region's search counted from its first page, not from page 1 left by
        // load-more.
        assertEquals("2/2", screen.totalSizeText.getText().toString());

        // Select-all checks every row, so the auto-dial task built from the menu gets all of them.
        screen.selectAllCheckBox.setChecked(true);
        screen.menuMoreButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_auto_dial).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The started screen carries the new task's id; 0 is only the fallback when the extra is
        // missing.
        long task = shadowOf(screen).getNextStartedActivity().getLongExtra("extra_task_id", 0);
        // The expected task name joins the region text, the keyword and a suffix with hyphens.
        assertEquals("上海市上海市-餐-自动外呼", DialDataManager.getInstance().getTaskById(task).getTask_name());
    }

    @Test
    public void detailCallsTheNumbersAndAsksForARoute() {
        login(true);
        MapSearchActivity screen = searchWestLake();
        waitFor(() -> screen.adapter.getDataCount() == 3);
        // Tapping the first row of the search results opens its detail screen.
        tapRow(screen.recyclerView.getRecyclerView(), 0, R.id.rl_itemview);
        MapSearchDetailActivity detail = next(screen, MapSearchDetailActivity.class);
        // The detail joins the place's numbers with semicolons and drops the trailing one that the
        // list kept.
        assertEquals("0571-87010001;13805710001", detail.phoneText.getText().toString());

        detail.phoneText.performClick();
        PhoneCallSelectDialog numbers = (PhoneCallSelectDialog) ShadowDialog.getLatestDialog();
        // The two numbers in the phone text become two rows in the selection dialog.
        assertEquals(2, numbers.adapter.getItemCount());
        tapRow(numbers.recyclerView, 0, R.id.tv_phone);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebDialTaskActivity.class.getName(), call.getComponent().getClassName());
        // Tapping a number starts WebDialTaskActivity with that number alone in EXTRA_PHONE.
        assertEquals("0571-87010001", call.getStringExtra("EXTRA_PHONE"));

        detail.addressText.performClick();
        // The address click passes the place as the route end, read back from the navigation
        // page's last shown parameters.
        LatLng to = AmapNaviPage.getInstance().getShownParams().getEnd().getCoordinate();
        assertEquals(30.2610, to.latitude, 1e-9);
        assertEquals(120.1420, to.longitude, 1e-9);
        assertEquals("湖畔小馆", AmapNaviPage.getInstance().getShownParams().getEnd().getName());
    }
}
