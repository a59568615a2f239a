/*
 * Opens the company child-list screens with the extras the profile gives them, and checks paging,
 * detail pages and the agent page against the stub server's company data. Data runs either from a
 * list screen through its adapter's mDataList to the detail screen its row starts, or from
 * SearchCompanyDetailActivity's count rows to the lists they open. The load-more failure test
 * replaces the server route so that it records each page asked for. start, layout and waitFor come
 * from CompanyTestSupport.
 */
package company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.AgentActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.CourtNoticeListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.CourtOpenNoticeListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.LicenseListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.MoveablePledgeDetailActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.MoveablePledgeListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.ProductCopyrightDetailActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.ProductCopyrightListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SoftwareCopyrightListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.StockPledgeDetailActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.StockPledgeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import stubserver.StubServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Company child lists opened from the profile's count rows (job 30) with the profile's extras,
 * their detail pages, and the agent page (job 34).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompanyChildListTest extends CompanyTestSupport {

    /** The profile's extras: the company name and its int province code. */
    private static <T> Intent company(Class<T> screen, String name, int provinceCode) {
        // Each child-list screen gets the province code here as an int extra; the profile test
        // builds its own intent with a String instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("extra_company_name", name);
        intent.putExtra("extra_province_code", provinceCode);
        return intent;
    }

    /** Job 30: a copyright list pages (load more appends), a pull-down replaces, a row opens its detail. */
    @Test
    public void productCopyrightsPageAppendAndReplace() {
        ProductCopyrightListActivity list = start(ProductCopyrightListActivity.class,
                company(ProductCopyrightListActivity.class, "杭州通鼎物流经营部", 330000));
        // The first page holds 10 rows and load more adds the 11th.
        waitFor(() -> list.adapter.getItemCount() == 10);
        list.refreshRecyclerView.listener.onLoadMore();
        waitFor(() -> list.adapter.getItemCount() == 11);
        // Row 10, the appended one, still belongs to the company named in the extras.
        assertEquals("杭州通鼎物流经营部", list.adapter.mDataList.get(10).company_name);
        list.refreshRecyclerView.listener.onRefresh();
        // A pull-down replaces rather than appends, so the count drops back to 10 and pageNo
        // returns to 0.
        waitFor(() -> list.adapter.getItemCount() == 10);
        assertEquals(0, list.pageNo);

        RecyclerView rows = list.recyclerView;
        // Rows need a layout pass before findViewHolderForAdapterPosition can return a holder.
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_itemview).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductCopyrightDetailActivity.class.getName(), next.getComponent().getClassName());
        ProductCopyrightDetailActivity detail = start(ProductCopyrightDetailActivity.class, next);
        // The detail screen, started from the clicked row's intent, shows that row's work_name.
        assertEquals(list.adapter.mDataList.get(0).work_name,
                ((TextView) detail.findViewById(R.id.tv_work_name)).getText().toString());
    }

    /** Job 30: a load-more that fails is asked for again by the next load-more, not skipped. */
    @Test
    public void failedLoadMoreAsksForThatPageAgain() {
        List<String> pages = new CopyOnWriteArrayList<>();
        // Every request to this path fails with a 500 and a message numbered by how many pages
        // have been asked for, so each toast names its own failure: 服务器繁忙1 for the opening page,
        // 服务器繁忙2 for the first load more.
        server.route("/company/searchSoftwareCopyrightList", r -> {
            pages.add(r.param("page"));
            return StubServer.fail(500, "服务器繁忙" + pages.size());
        });
        SoftwareCopyrightListActivity list = start(SoftwareCopyrightListActivity.class,
                company(SoftwareCopyrightListActivity.class, "杭州锦华服装合伙企业", 330000));
        waitFor(() -> "服务器繁忙1".equals(ShadowToast.getTextOfLatestToast()));
        list.refreshView.listener.onLoadMore();
        waitFor(() -> "服务器繁忙2".equals(ShadowToast.getTextOfLatestToast()));
        list.refreshView.listener.onLoadMore();
        // The recorded pages are 0 on open, 1 on the first load more and 1 again on the second, so
        // a failed page is not counted as loaded; the list is written by the route and read by the
        // test's polling, hence CopyOnWriteArrayList.
        waitFor(() -> pages.size() == 3);
        assertEquals(List.of("0", "1", "1"), pages);
    }

    /** Job 30: a stock pledge row hands its record to the detail page, which shows it. */
    @Test
    public void stockPledgeRowOpensItsDetail() {
        StockPledgeListActivity list = start(StockPledgeListActivity.class,
                company(StockPledgeListActivity.class, "杭州通鼎物流经营部", 330000));
        waitFor(() -> list.adapter.getItemCount() == 1);
        layout(list.recyclerView);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        StockPledgeDetailActivity detail = start(StockPledgeDetailActivity.class, next);
        // The detail shows the first row's reg_no, so that row's record reached it.
        assertEquals(list.adapter.mDataList.get(0).reg_no,
                ((TextView) detail.findViewById(R.id.tv_reg_no)).getText().toString());
    }

    /** Job 30: the licence list shows the company record's "|"-separated licences one per row. */
    @Test
    public void licencesComeFromTheCompanyRecord() {
        LicenseListActivity list = start(LicenseListActivity.class,
                company(LicenseListActivity.class, "杭州通鼎物流经营部", 330000));
        waitFor(() -> list.adapter.getItemCount() == 2);
        assertEquals("道路运输许可证", list.adapter.mDataList.get(1));
    }

    /**
     * Job 30: the profile counts the software copyrights, court notices and hearing notices the
     * server holds, and their rows open lists of those records (through the screens' common paging,
     * through their own, and common paging with its own back arrow); a moveable pledge row opens
     * its detail page.
     */
    @Test
    public void profileCountsOpenSoftwareAndCourtNoticeRecords() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCompanyDetailActivity.class);
        intent.putExtra("extra_company_name", "杭州锦华服装合伙企业");
        intent.putExtra("extra_province_code", "330000");
        SearchCompanyDetailActivity profile = start(SearchCompanyDetailActivity.class, intent);
        // companyInfo being set means the profile's reply arrived, so the count views are filled.
        waitFor(() -> profile.companyInfo != null);
        assertEquals("3", profile.softwareNumView.getText().toString());
        assertEquals("3", profile.courtNoticeNumView.getText().toString());

        profile.softwareRow.performClick();
        SoftwareCopyrightListActivity software = start(SoftwareCopyrightListActivity.class,
                shadowOf(profile).getNextStartedActivity());
        // Each list is polled until its records adapter reaches the count the profile showed (3,
        // 3, then 2), tying each number on the profile to the records behind it.
        waitFor(() -> software.records.getItemCount() == 3);
        layout(software.refreshView);
        TextView name = software.refreshView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_soft_name);
        // The bound first row's tv_soft_name must show the first record's soft_name.
        assertEquals(software.records.mDataList.get(0).soft_name, name.getText().toString());

        profile.courtNoticeRow.performClick();
        CourtNoticeListActivity notices = start(CourtNoticeListActivity.class, shadowOf(profile).getNextStartedActivity());
        waitFor(() -> notices.records.getItemCount() == 3);
        assertEquals("杭州市西湖区人民法院", notices.records.mDataList.get(0).court_name);

        assertEquals("2", profile.courtOpenNoticeNumView.getText().toString());
        profile.courtOpenNoticeRow.performClick();
        CourtOpenNoticeListActivity hearings = start(CourtOpenNoticeListActivity.class,
                shadowOf(profile).getNextStartedActivity());
        waitFor(() -> hearings.records.getItemCount() == 2);
        // The hearing list's own back arrow finishes it.
        hearings.findViewById(R.id.iv_back).performClick();
        assertTrue(hearings.isFinishing());

        profile.moveablePledgeRow.performClick();
        MoveablePledgeListActivity pledges = start(MoveablePledgeListActivity.class,
                shadowOf(profile).getNextStartedActivity());
        waitFor(() -> pledges.records.getItemCount() == 1);
        layout(pledges.refreshView);
        // The moveable pledge list has one row; clicking its item view starts the detail, which
        // shows the pawnee after its 抵押权人 label.
        pledges.refreshView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        MoveablePledgeDetailActivity pledge = start(MoveablePledgeDetailActivity.class,
                shadowOf(pledges).getNextStartedActivity());
        assertEquals("抵押权人：杭州农商银行", ((TextView) pledge.findViewById(R.id.tv_pawnee)).getText().toString());
    }

    /** Job 34: the agent page copies the business WeChat id and dials the business phone. */
    @Test
    public void agentCopiesWechatAndDials() {
        // AgentActivity is started with no intent.
        AgentActivity agent = start(AgentActivity.class, null);
        agent.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) agent.getSystemService(Context.CLIPBOARD_SERVICE);
        // Both expected values come from AppConfig, so the test holds for whatever business WeChat
        // id and phone it returns.
        assertEquals(AppConfig.getBusinessWechat(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        agent.findViewById(R.id.btn_contact).performClick();
        Intent dial = shadowOf(agent).getNextStartedActivity();
        assertTrue(dial.getData().toString().startsWith("tel:"));
        assertEquals("tel:" + AppConfig.getBusinessPhone(), dial.getData().toString());
    }
}
