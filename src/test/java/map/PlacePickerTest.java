/*
 * Checks MapNearbySelectActivity with a fixed device location. It lists places around the fix,
 * reruns the search when a keyword is typed, and passes the picked place to the static instance
 * callback when completed. The picked place comes back through a one-slot array the callback
 * fills, and the activity must then be finishing.
 */
package map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.amap.api.location.AMapLocationClient;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.MapNearbySelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 48: the place picker locates the device, lists the places around it, searches by keyword,
 * and hands the picked place back to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacePickerTest extends MapTestSupport {

    @Test
    public void locatesSearchesAndHandsBackThePickedPlace() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.setTestLocation(30.2600, 120.1425, "0571");
        MapNearbySelectActivity.NearbyPoi[] picked = new MapNearbySelectActivity.NearbyPoi[1];
        // The static callback is set before the activity starts so that completing can reach it.
        MapNearbySelectActivity.instance = poi -> picked[0] = poi;
        // The finally clears the test location even when an assertion fails.
        try {
            MapNearbySelectActivity a = Robolectric.buildActivity(MapNearbySelectActivity.class).setup().get();
            // the fix searches the default categories around it, nearest first
            waitFor(() -> !a.adapter.items.isEmpty());
            // With no keyword, the nearest place around the fix comes first, and no title
            // containing 公司 is expected.
            assertEquals("湖畔小馆", a.adapter.items.get(0).title);
            assertTrue(a.adapter.items.stream().noneMatch(p -> p.title.contains("公司")));
            // The map camera is centred on the fix's latitude.
            assertEquals(30.2600, a.aMap.getCameraPosition().target.latitude, 1e-9);

            // typing a keyword searches it, nearest first
            ((EditText) a.findViewById(R.id.et_keyword)).setText("咖啡");
            // The keyword search runs from text entry alone, without a button, and yields three
            // places ordered by distance.
            waitFor(() -> a.adapter.items.size() == 3);
            assertEquals("西溪咖啡馆", a.adapter.items.get(0).title);
            assertEquals("南京路咖啡", a.adapter.items.get(2).title);

            // Row 1 is the middle of the three, which is the place the callback must receive.
            tapRow(a.recyclerView.getRecyclerView(), 1, R.id.ll_itemview);
            a.findViewById(R.id.btn_complete).performClick();
            assertEquals("天一广场咖啡", picked[0].title);
            assertTrue(a.isFinishing());
        } finally {
            AMapLocationClient.clearTestLocation();
        }
    }
}
