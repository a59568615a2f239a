/*
 * Exercises the number-segment screen, the pretty-number screen and the results screen. The two
 * search screens collect city, operator, code parts and count through AlertDialog pickers, and
 * then hand a MobileSearchParamDO to MobileSearchResultActivity in extra_param. pick() and
 * handedOn() read those dialogs and intents through Robolectric shadows. The results test builds
 * the parameter by hand, checks the first page, and shows that load-more opens VipDialog until VIP
 * info is cached.
 */
package map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.MobileSearchParamDO;
import com.jallavio.cloud_keyuan.api.OperatorsDO;
import com.jallavio.cloud_keyuan.ui.MobilePrettyNumActivity;
import com.jallavio.cloud_keyuan.ui.MobileSearchActivity;
import com.jallavio.cloud_keyuan.ui.MobileSearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.VipDialog;
import app.util.SharedPrefsUtil;

/**
 * Job 52: number-segment and pretty-number searches gather their filters through their pickers
 * and hand them to the results, the picked count capping them; job 53: the results list the
 * numbers, further pages for VIP only.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberSearchTest extends MapTestSupport {

    /** Picks item i in the picker list on screen. */
    private static void pick(int i) {
        // Idling first lets the click that opens the picker actually show it before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(i);
        // Idling again runs the item's handler so the screen's state reflects the pick before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The search parameters the screen handed to the results. */
    private static MobileSearchParamDO handedOn(android.app.Activity from) {
        // Consumes the screen's next started intent, so each hand-off can be read only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MobileSearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return (MobileSearchParamDO) intent.getSerializableExtra("extra_param");
    }

    @Test
    public void segmentAndPrettySearchesGatherTheirFilters() {
        login(true);
        MobileSearchActivity screen = Robolectric.buildActivity(MobileSearchActivity.class).setup().get();
        // The city data loads asynchronously; the city click needs the picker to exist.
        waitFor(() -> screen.cityPicker != null);
        screen.findViewById(R.id.rl_city).performClick();
        pick(2);
        pick(0);
        assertEquals("浙江省杭州市", screen.cityText.getText().toString());
        screen.findViewById(R.id.ll_zgyd).performClick();
        screen.findViewById(R.id.rl_start_code).performClick();
        // The start-code list is fetched behind the progress dialog; picking before it closes
        // would use an empty or stale dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !screen.progressDialog.isShowing());
        pick(4);
        screen.findViewById(R.id.rl_mid_code).performClick();
        waitFor(() -> !screen.progressDialog.isShowing());
        pick(1);
        ((EditText) screen.findViewById(R.id.et_end_code)).setText(" 88 ");
        screen.findViewById(R.id.tv_nums).performClick();
        pick(1);
        screen.findViewById(R.id.btn_start).performClick();
        MobileSearchParamDO p = handedOn(screen);
        // The middle code is whatever the loaded list held at row 1, so it is compared with the
        // screen's own value rather than a literal.
        assertEquals("330100|330000|1|138|" + screen.midCode + "|88|50", p.city_code + "|" + p.province_code + "|"
                + p.crop + "|" + p.startCode + "|" + p.midCode + "|" + p.endCode + "|" + p.num);
        assertEquals(4, screen.midCode.length());
        // The count picked caps the results: 50 of the block's 100 numbers ending in 88
        MobileSearchResultActivity results = Robolectric.buildActivity(MobileSearchResultActivity.class,
                new Intent(screen, MobileSearchResultActivity.class).putExtra("extra_param", p)).setup().get();
        // The first page holds 20 of the 50 the picked count allows.
        waitFor(() -> results.adapter.getDataCount() == 20);
        assertEquals("20/50", results.countText.getText().toString());

        // The pretty-number screen is opened from the segment screen and reached through next().
        screen.findViewById(R.id.tv_pretty).performClick();
        MobilePrettyNumActivity pretty = next(screen, MobilePrettyNumActivity.class);
        waitFor(() -> pretty.cityPicker != null);
        pretty.findViewById(R.id.rl_city).performClick();
        pick(3);
        pick(1);
        pretty.findViewById(R.id.ll_zglt).performClick();
        // Tapping the first suggestion adds 8888 to the chosen fragments before the typed one.
        tapRow(pretty.remarkRecycler, 0, R.id.item_num_tv);
        pretty.numberInput.setText("520");
        // The input button adds the typed 520; the chosen fragments reach mobileContains joined by
        // semicolons.
        pretty.inputButton.performClick();
        pretty.startButton.performClick();
        p = handedOn(pretty);
        assertEquals("440300|440000|2|8888;520", p.city_code + "|" + p.province_code + "|" + p.crop + "|"
                + p.mobileContains);
    }

    @Test
    public void resultsListNumbersAndPageOnForVipOnly() {
        login(false);
        // The parameter is built directly, with empty middle and end codes, so only the start code
        // and the contains-filter narrow the numbers.
        MobileSearchParamDO param = new MobileSearchParamDO();
        param.city_code = "330100";
        param.province_code = "330000";
        param.city = "杭州市";
        param.crop = "1";
        param.startCode = "138";
        param.midCode = "";
        param.endCode = "";
        param.mobileContains = "88";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileSearchResultActivity.class)
                .putExtra("extra_param", param);
        MobileSearchResultActivity screen = Robolectric.buildActivity(MobileSearchResultActivity.class, intent)
                .setup().get();
        waitFor(() -> screen.adapter.getDataCount() == 20);
        String total = screen.countText.getText().toString();
        // Before paging, the count text is a bare total, and it must exceed 40 for a second page
        // of 20 to exist.
        assertTrue(Integer.parseInt(total) > 40);
        for (OperatorsDO number : screen.adapter.items) {
            // Each listed number must start with 138 and contain 88; the message names the one
            // that does not.
            assertTrue(number.telephone, number.telephone.startsWith("138") && number.telephone.contains("88"));
        }

        screen.findViewById(R.id.tv_load_more).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        // Without VIP info the load-more click shows VipDialog and the page stays at 0.
        assertEquals(0, screen.page);

        // Cached VIP info with an end far ahead lets the same click load the next page.
        SharedPrefsUtil.putString("sp_name_sharepref_cache_000", "CACHE_KEY_USER_VIP_INFO",
                "{\"vip_end\":\"2099-01-01\"}");
        screen.findViewById(R.id.tv_load_more).performClick();
        waitFor(() -> screen.adapter.getDataCount() == 40);
        // After two pages the count text reads loaded/total.
        assertEquals("40/" + total, screen.countText.getText().toString());
    }
}
