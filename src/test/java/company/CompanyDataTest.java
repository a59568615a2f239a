/*
 * Drives the business-data, supply/demand and data-package screens under Robolectric against the
 * StubServer that CompanyTestSupport starts before each test, and checks what the lists show once
 * the replies land. Each test builds its screens with start, lets replies arrive through waitFor's
 * main-looper polling, and uses CompanySearchTest's clickRow and next to tap rows and read the
 * intent a screen launched. What login cached decides whether a member-only tap passes or raises
 * the VipDialog.
 */
package company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.BusinessDO;
import com.jallavio.cloud_keyuan.api.GongxuDO;
import com.jallavio.cloud_keyuan.ui.BusinessActivity;
import com.jallavio.cloud_keyuan.ui.BusinessLabelActivity;
import com.jallavio.cloud_keyuan.ui.DataPackageActivity;
import com.jallavio.cloud_keyuan.ui.GongxuActivity;
import com.jallavio.cloud_keyuan.ui.GongxuDetailActivity;
import com.jallavio.cloud_keyuan.ui.fragment.BusinessFragment;
import com.jallavio.cloud_keyuan.ui.fragment.GongxuFragment;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.VipDialog;
import stubserver.StubServer;

/**
 * Business data, supply and demand, and data packages (jobs 31-33), on the app's own MyApp.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyDataTest extends CompanyTestSupport {

    /** Job 31: a trade and a province chosen on the label screen fill the business list. */
    @Test
    public void businessLabelsFillTheList() {
        login(true);
        BusinessActivity screen = start(BusinessActivity.class, null);
        // The fragment is looked up by the tag it was added under; any other tag gives null and a
        // NullPointerException on the next line.
        BusinessFragment business = (BusinessFragment) screen.getSupportFragmentManager().findFragmentByTag("数据推荐");
        business.rootView.findViewById(R.id.btn_select_label).performClick();
        // next removes the started intent and checks its target, and that same intent then starts
        // the label screen, so it sees the extras the business screen gave it.
        Intent intent = CompanySearchTest.next(screen, BusinessLabelActivity.class);
        BusinessLabelActivity labels = start(BusinessLabelActivity.class, intent);
        // Trades and provinces both come from server replies, so both adapters are awaited before
        // any row is tapped.
        waitFor(() -> labels.tradeAdapter.getItemCount() > 0 && labels.provinceAdapter.getItemCount() == 3);
        // The first trade is read before the taps, so the rows are later matched against whatever
        // the server listed first.
        String trade = labels.tradeAdapter.mDataList.get(0).trade;
        CompanySearchTest.clickRow(labels.findViewById(R.id.recycler_trade), 0, R.id.tv_label);
        CompanySearchTest.clickRow(labels.findViewById(R.id.recycler_province), 0, R.id.tv_label);
        // The city list fills only after a province is tapped; two cities mark that reply as
        // handled.
        waitFor(() -> labels.cityAdapter.getItemCount() == 2);
        // Confirming finishes the label screen, and the already-built business fragment must then
        // refill its list with the chosen labels.
        labels.findViewById(R.id.btn_confirm).performClick();
        assertTrue(labels.isFinishing());

        // The refilled list arrives asynchronously after confirm, so the looper is polled until
        // rows exist.
        waitFor(() -> business.adapter.getDataCount() > 0);
        for (Object row : business.adapter.items) {
            assertEquals(trade, ((BusinessDO) row).trade);
            assertEquals("浙江省", ((BusinessDO) row).province);
        }
        assertEquals(trade, business.tradeText.getText().toString());
        // With every matching row loaded, the counter reads loaded/total with both equal, for
        // example 5/5 for five rows.
        assertEquals(business.adapter.getDataCount() + "/" + business.adapter.getDataCount(),
                business.totalSizeText.getText().toString());
    }

    /** Job 32: the supply/demand list narrows by type, and a post opens its detail. */
    @Test
    public void gongxuTypeNarrowsAndPostOpensDetail() {
        GongxuActivity screen = start(GongxuActivity.class, null);
        // This screen adds its fragment under the empty tag.
        GongxuFragment gongxu = (GongxuFragment) screen.getSupportFragmentManager().findFragmentByTag("");
        // Four type chips and a first page of 10 posts are awaited before filtering.
        waitFor(() -> gongxu.typeAdapter.getItemCount() == 4 && gongxu.gongxuAdapter.getDataCount() == 10);
        // Row 1 is the second type chip; every post left after the tap carries type 求购.
        CompanySearchTest.clickRow(gongxu.typeRecyclerView, 1, R.id.ll_gx_type);
        // Fewer than 10 posts shows the narrowed reply replaced the full list instead of being
        // added to it.
        waitFor(() -> gongxu.gongxuAdapter.getDataCount() < 10);
        for (Object post : gongxu.gongxuAdapter.items) {
            assertEquals("求购", ((GongxuDO) post).type);
        }
        RecyclerView rows = gongxu.refreshRecyclerView.recyclerView;
        CompanySearchTest.clickRow(rows, 0, R.id.ll_detail);
        Intent intent = CompanySearchTest.next(screen, GongxuDetailActivity.class);
        GongxuDetailActivity detail = start(GongxuDetailActivity.class, intent);
        // The detail title must equal the first filtered post, showing the intent carried that
        // post.
        assertEquals(((GongxuDO) gongxu.gongxuAdapter.items.get(0)).title, detail.titleView.getText().toString());
    }

    /** Job 33: packages list and filter by title; download is for members and ends in a share. */
    @Test
    public void dataPackagesFilterAndDownload() {
        login(false);
        DataPackageActivity packages = start(DataPackageActivity.class, null);
        waitFor(() -> packages.adapter.getItemCount() == 4);
        ((EditText) packages.findViewById(R.id.find_et)).setText("软件");
        // The title filter narrows the four packages to one right on the text change, with no
        // wait.
        assertEquals(1, packages.adapter.getItemCount());
        CompanySearchTest.clickRow(packages.recyclerView, 0, R.id.item_download_iv);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);

        // Membership is cached while the screen stays open, and the next tap goes through, so the
        // gate is read at tap time.
        login(true);
        CompanySearchTest.clickRow(packages.recyclerView, 0, R.id.item_download_iv);
        // The download ends off the main thread, so the share intent shows up only after polling.
        waitFor(() -> shadowOf(packages).peekNextStartedActivity() != null);
        Intent share = shadowOf(packages).getNextStartedActivity();
        // The intent's text is the failure message if its action lacks the standard prefix.
        assertTrue(share.toString(), share.getAction().startsWith("android.intent.action."));
    }

    /** Job 33: typing a filter when the packages did not load leaves the screen open. */
    @Test
    public void dataPackagesFilterWithoutList() {
        // The package route answers with failure code 1, so the adapter never gets rows.
        server.route("/company/fetchDataPackages", r -> StubServer.fail(1, "网络异常"));
        DataPackageActivity packages = start(DataPackageActivity.class, null);
        // The closed loading dialog marks the failed reply as handled; filtering before that would
        // race the reply.
        waitFor(() -> !packages.loadingDialog.isShowing());
        ((EditText) packages.findViewById(R.id.find_et)).setText("软件");
        // Filtering the empty list leaves zero rows, and the screen must survive the text change.
        assertEquals(0, packages.adapter.getItemCount());
    }
}
