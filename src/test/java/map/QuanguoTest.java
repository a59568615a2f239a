/*
 * Drives the nationwide collection screen. Picking 全国 in QuanguoSelectCityActivity and searching
 * starts a collection whose end the test detects through the collecting flag. A second run must
 * leave the total unchanged, the phone filter must narrow it, and after clearing, select-all must
 * toggle the import button before importing into the CRM. The second test blocks the export folder
 * with a plain file and expects the progress dialog to close with a toast.
 */
package map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.GaodeDO;
import com.jallavio.cloud_keyuan.ui.QuanguoActivity;
import com.jallavio.cloud_keyuan.ui.QuanguoSelectCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.stream.Collectors;

import app.anr.FastClickChecker;

/**
 * Job 51: nationwide collection pages through every county until a page comes back empty, then
 * stops; a second run adds no place twice; the phone filter keeps the places with a mobile number;
 * after 清空 a new run is selected with 全选 and 导入CRM adds it to the customers.
 */
@RunWith(RobolectricTestRunner.class)
public class QuanguoTest extends MapTestSupport {

    @Test
    public void collectsEveryCountyOfTheCountryAndStops() throws InterruptedException {
        login(true);
        QuanguoActivity screen = Robolectric.buildActivity(QuanguoActivity.class).setup().get();
        screen.selectCityView.performClick();
        QuanguoSelectCityActivity picker = next(screen, QuanguoSelectCityActivity.class);
        // The province list is a static field filled asynchronously, so the picker's 全国 choice
        // waits for it.
        waitFor(() -> QuanguoSelectCityActivity.provinceList != null);
        picker.findViewById(R.id.tv_quanguo).performClick();
        assertEquals("全国", screen.selectCityView.getText().toString());

        screen.keywordInput.setText("咖啡");
        screen.searchButton.performClick();
        // collecting turning false marks the end of paging, after which the button text returns to
        // its start label.
        waitFor(() -> !screen.collecting);
        assertEquals("开始采集", screen.searchButton.getText().toString());
        assertEquals("4", screen.totalSizeView.getText().toString());
        // Names are sorted before comparing, so only the set of places collected matters, not the
        // order of arrival.
        assertEquals("[东单咖啡, 南京路咖啡, 天一广场咖啡, 西溪咖啡馆]", screen.listAdapter.dataList.stream()
                .map(p -> p.name).sorted().collect(Collectors.toList()).toString());
        // enabled false is expected once collection has stopped.
        assertFalse(screen.enabled);
        assertTrue("导入CRM shows", screen.findViewById(R.id.btn_add_crm).isShown());
        // The pause lasts FastClickChecker's minimum interval so the next click is not dropped as
        // too fast.
        Thread.sleep(FastClickChecker.MIN_INTERVAL);
        screen.searchButton.performClick();
        waitFor(() -> !screen.collecting);
        // The same total after a second run means no place was added twice.
        assertEquals("4", screen.totalSizeView.getText().toString());

        screen.findViewById(R.id.tv_only_phone).performClick();
        // The phone filter keeps 2 places, each with a number starting with 1.
        assertEquals("2", screen.totalSizeView.getText().toString());
        for (GaodeDO place : screen.listAdapter.dataList) {
            assertEquals('1', place.tel.charAt(0));
        }

        screen.findViewById(R.id.tv_clear).performClick();
        // Clearing hides the import button.
        assertFalse(screen.findViewById(R.id.btn_add_crm).isShown());
        Thread.sleep(FastClickChecker.MIN_INTERVAL);
        screen.searchButton.performClick();
        waitFor(() -> !screen.collecting);
        // The first select-all click shows the import button, the second hides it while 全选 stays
        // visible, and the third selects again for the import.
        screen.selectAllBox.performClick();
        assertTrue("导入CRM shows", screen.findViewById(R.id.btn_add_crm).isShown());
        screen.selectAllBox.performClick();
        assertFalse(screen.findViewById(R.id.btn_add_crm).isShown());
        assertTrue("全选 stays", screen.selectAllBox.isShown());
        screen.selectAllBox.performClick();
        screen.findViewById(R.id.btn_add_crm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // Both places must reach the stored customers.
        waitFor(() -> stored("东单咖啡") != null && stored("西溪咖啡馆") != null);
    }

    /** An export whose file can't be written closes its progress dialog and says so. */
    @Test
    public void exportThatCannotBeWrittenClosesItsDialog() throws Exception {
        login(true);
        QuanguoActivity screen = Robolectric.buildActivity(QuanguoActivity.class).setup().get();
        GaodeDO place = new GaodeDO();
        place.name = "西溪咖啡馆";
        screen.listAdapter.dataList.add(place);
        // A plain file named xls in the files directory stops the export from creating its folder.
        assertTrue("a file stands where the export folder goes", new File(screen.getFilesDir(), "xls").createNewFile());
        screen.findViewById(R.id.iv_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_export_excel).performClick();
        // The progress dialog must close even though the write failed, and a toast then reports
        // it.
        waitFor(() -> !screen.progressDialog.isShowing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
