/*
 * Walks the nearby-customers flow end to end. A fixed device location is set, a place is picked
 * through MapNearbySelectActivity, and a keyword search runs around that place. A row is then
 * checked and imported into the CRM, and the test reads the stored customer back with stored().
 * The fragment is reached by its tag and inspected through its rootView, adapter and input fields.
 */
package map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.GaodeDO;
import com.jallavio.cloud_keyuan.ui.MapNearbyActivity;
import com.jallavio.cloud_keyuan.ui.MapNearbySelectActivity;
import com.jallavio.cloud_keyuan.ui.fragment.MapNearbyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 47: nearby customers around a place picked on the map: the list shows each place's distance
 * from it, and checked places go to the CRM.
 */
@RunWith(RobolectricTestRunner.class)
public class MapNearbyTest extends MapTestSupport {

    @Test
    public void listsPlacesAroundThePickedPlaceAndAddsThemToTheCrm() {
        login(false);
        // The location permission and a fixed fix at 30.2600, 120.1425 with code 0571 must both
        // exist before the activity starts locating.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.setTestLocation(30.2600, 120.1425, "0571");
        // The finally clears the test location so a later test does not inherit this fix.
        try {
            MapNearbyActivity screen = Robolectric.buildActivity(MapNearbyActivity.class).setup().get();
            MapNearbyFragment f = (MapNearbyFragment) screen.getSupportFragmentManager().findFragmentByTag("附近客源");
            f.rootView.findViewById(R.id.tv_select_location).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            MapNearbySelectActivity picker = next(screen, MapNearbySelectActivity.class);
            // The picker fills its list asynchronously; tapping before it has rows would find no
            // view holder.
            waitFor(() -> !picker.adapter.items.isEmpty());
            tapRow(picker.recyclerView.getRecyclerView(), 0, R.id.ll_itemview);
            picker.findViewById(R.id.btn_complete).performClick();
            // After completing, the picked place's name replaces the location text in the
            // fragment.
            assertEquals("湖畔小馆", ((TextView) f.rootView.findViewById(R.id.tv_select_location)).getText().toString());

            f.keywordInput.setText("咖啡");
            f.rootView.findViewById(R.id.btn_search).performClick();
            waitFor(() -> !f.listAdapter.items.isEmpty());
            assertEquals("西溪咖啡馆", f.listAdapter.items.get(0).name);
            // Every result must match the keyword in its name or in its type; the message names
            // the place that failed.
            for (GaodeDO place : f.listAdapter.items) {
                assertTrue(place.name, place.name.contains("咖啡") || place.type.contains("咖啡"));
            }
            RecyclerView rows = f.refreshRecyclerView.getRecyclerView();
            tapRow(rows, 0, R.id.im_checkbox);
            TextView address = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_address);
            // The address line joins a two-decimal distance in kilometres from the picked place
            // and the street address with a bar.
            assertEquals("2.55公里|文二路88号", address.getText().toString());

            // The import button is expected to be visible once a row is checked.
            assertTrue("导入CRM shows", f.rootView.findViewById(R.id.btn_add_crm).isShown());
            f.rootView.findViewById(R.id.btn_add_crm).performClick();
            // Import goes through a confirm dialog; only its submit button stores the customers.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
            waitFor(() -> stored("西溪咖啡馆") != null);
            assertEquals("13905710002", stored("西溪咖啡馆").getString("telephone"));
            assertEquals("西湖区", stored("西溪咖啡馆").getString("county"));
        } finally {
            AMapLocationClient.clearTestLocation();
        }
    }
}
