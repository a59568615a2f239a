/*
 * Drives the two region-picker activities under Robolectric and checks what each hands back to its
 * static listener. Each test sets the listener before building the activity, so a choice made
 * during setup or later still reaches the test's array. The city-picker test taps a province and
 * confirms without a city, then picks a city and a county and confirms again. The nationwide test
 * clears the picker's static province state, waits for the list to load, opens a province and then
 * chooses 全国.
 */
package map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.ProvinceGaodeDO;
import com.jallavio.cloud_keyuan.ui.QuanguoSelectCityActivity;
import com.jallavio.cloud_keyuan.ui.SelectGaodeCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 54: the region pickers load provinces, cities and counties and hand the choice back; the
 * city picker needs a city, the nationwide one also offers 全国.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionPickerTest extends MapTestSupport {

    @Test
    public void cityPickerNeedsACityAndHandsBackTheCounty() {
        // A lambda can't assign locals, so the listener writes into these slots; they stay null
        // until it runs.
        Object[] chosen = new Object[3];
        SelectGaodeCityActivity.cityListener = (p, c, k) -> {
            chosen[0] = p;
            chosen[1] = c;
            chosen[2] = k;
        };
        SelectGaodeCityActivity a = Robolectric.buildActivity(SelectGaodeCityActivity.class).setup().get();
        // Provinces arrive asynchronously; waiting for all four rows keeps the tap on row 2 from
        // hitting an empty list.
        waitFor(() -> a.provinceAdapter.getItemCount() == 4);
        tapRow(a.provinceList, 2, R.id.root_view);
        a.confirmButton.performClick();
        // With only a province picked, confirm must not call the listener, so slot 0 stays null
        // and the activity stays open.
        assertNull(chosen[0]);
        assertFalse(a.isFinishing());

        tapRow(a.cityList, 0, R.id.root_view);
        tapRow(a.countyList, 1, R.id.root_view);
        a.confirmButton.performClick();
        assertEquals("浙江省", ((ProvinceGaodeDO) chosen[0]).name);
        assertEquals("0571", ((ProvinceGaodeDO.City) chosen[1]).cityCode);
        assertEquals("330106", ((ProvinceGaodeDO.County) chosen[2]).adcode);
        assertTrue(a.isFinishing());
    }

    @Test
    public void nationwidePickerOffersAllOfTheCountry() {
        // The slot starts as "unset" rather than null, so the later assertNull proves the listener
        // ran and passed a null province.
        Object[] chosen = {"unset"};
        // These statics outlive a single activity, so clearing them makes the wait below see this
        // run's load rather than an earlier one.
        QuanguoSelectCityActivity.provinceList = null;
        QuanguoSelectCityActivity.selectedProvince = null;
        QuanguoSelectCityActivity.listener = (p, c, k) -> chosen[0] = p;
        QuanguoSelectCityActivity a = Robolectric.buildActivity(QuanguoSelectCityActivity.class).setup().get();
        waitFor(() -> QuanguoSelectCityActivity.provinceList != null);
        RecyclerView cities = a.cityRecycler;
        tapRow(a.provinceRecycler, 3, R.id.root_view);
        // Province row 3 is expected to list two cities.
        assertEquals(2, cities.getAdapter().getItemCount());
        a.findViewById(R.id.tv_quanguo).performClick();
        assertNull(chosen[0]);
        assertTrue(a.isFinishing());
    }
}
