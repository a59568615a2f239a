/*
 * Covers the home tab's entries, the company search form, its paged results, the quick find by
 * boss name or mobile, and the company profile, each run under Robolectric against the StubServer
 * routes started per test. Screens are built with start, replies are awaited with waitFor, and the
 * two static helpers here, clickRow and next, are shared with CompanyDataTest for tapping list
 * rows and reading the intent a screen launched. Member and non-member runs differ only in what
 * login caches, and several tests check that the non-member path stops at a VipDialog instead of
 * reaching the next screen. Some tests read the app's local database or call Api directly to
 * confirm what a tap stored.
 */
package company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CompanyBaseDO;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.api.PageResultDO;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.WechatAddEntity;
import com.jallavio.cloud_keyuan.ui.BusinessActivity;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.CompanySearchResultActivity;
import com.jallavio.cloud_keyuan.ui.DataPackageActivity;
import com.jallavio.cloud_keyuan.ui.FindActivity;
import com.jallavio.cloud_keyuan.ui.GongxuActivity;
import com.jallavio.cloud_keyuan.ui.GongxuDetailActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.BrandListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;
import com.jallavio.cloud_keyuan.ui.dialog.CrmAddDialog;
import com.jallavio.cloud_keyuan.ui.fragment.IndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import app.dialog.VipDialog;
import cache.CacheStore;
import stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The 拓客 tab and company search (jobs 25-29): home entries, the search form, its results, the
 * quick find and the company profile, on the app's own MyApp.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanySearchTest extends CompanyTestSupport {

    /** Clicks the view with the id in row i of the list, after laying the list out. */
    static void clickRow(RecyclerView list, int i, int id) {
        // A RecyclerView makes no view holders until measured and laid out, so without this
        // findViewHolderForAdapterPosition returns null and the next line throws.
        layout(list);
        // Row i must fall inside the 1080x1920 area laid out above; a row past it has no holder.
        View row = list.findViewHolderForAdapterPosition(i).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** The screen that the activity started last, with its intent. */
    static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call sees the launch after
        // the previous one, or null when none is left.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // When nothing was started the intent is null and this line throws NullPointerException
        // instead of failing the assertion.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Job 25: the tab's entries open their screens; the supply/demand preview opens a post. */
    @Test
    public void indexTabEntriesAndGongxuPreview() {
        login(false);
        // IndexFragment needs a host; a plain AppCompatActivity is used, so every launch below is
        // read from this host.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        // The fixed 1080x1920 size gives the fragment's lists room to lay out rows.
        host.setContentView(container, new ViewGroup.LayoutParams(1080, 1920));
        IndexFragment index = new IndexFragment();
        // commitNow attaches the fragment at once, so rootView exists for the clicks below.
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), index).commitNow();

        index.rootView.findViewById(R.id.tv_search_company).performClick();
        // Each entry click is followed by next, which removes its intent so the following check
        // sees only the next launch.
        next(host, CompanySearchActivity.class);
        index.rootView.findViewById(R.id.tv_search_business).performClick();
        next(host, BusinessActivity.class);
        // Picking the company tab first sets the search type the search view passes on, checked as
        // search_type_company.
        index.companyTab.performClick();
        index.searchView.performClick();
        assertEquals("search_type_company", next(host, FindActivity.class).getStringExtra("extra_search_type"));
        index.rootView.findViewById(R.id.tv_gongxu_more).performClick();
        next(host, GongxuActivity.class);
        index.rootView.findViewById(R.id.tv_data_package).performClick();
        next(host, DataPackageActivity.class);

        // The preview fills from a server reply of 10 posts before its first row is tapped.
        waitFor(() -> index.gongxuAdapter.getItemCount() == 10);
        clickRow(index.gongxuRecyclerView, 0, R.id.ll_detail);
        // More than one laid-out child shows the preview is not cut to a single post.
        assertTrue("the tab shows several posts", index.gongxuRecyclerView.getChildCount() > 1);
        // Starting the detail with the captured intent checks the extras it carried.
        GongxuDetailActivity detail = start(GongxuDetailActivity.class, next(host, GongxuDetailActivity.class));
        assertEquals(index.gongxuAdapter.mDataList.get(0).title, detail.titleView.getText().toString());
    }

    /**
     * Job 26: a non-member picks province and city in the drawer, types a keyword, gets the results;
     * a filter cleared by 重置 no longer narrows them.
     */
    @Test
    public void searchFormRegionAndKeywordGiveResults() {
        login(false);
        // The cached region lists are cleared for this run, so the picker below fills from the
        // server replies it waits for.
        for (String key : new String[] {"provinceDO", "cityDO", "countyDO"}) {
            CacheStore.Holder.INSTANCE.put(key, null);
        }
        CompanySearchActivity form = start(CompanySearchActivity.class, null);
        // filterParams is set only once the form's filter options have loaded.
        waitFor(() -> form.filterParams != null);
        form.confirmButton.performClick();
        // Confirming the untouched form starts nothing.
        assertNull(shadowOf(form).getNextStartedActivity());
        // The third insured option is picked and then cleared by 重置, so it must not narrow the
        // later search.
        form.insuredSelectView.itemViews.get(2).performClick();
        form.resetButton.performClick();

        form.cityText.performClick();
        // The province adapter is made only after the picker shows, hence the null check in the
        // wait.
        waitFor(() -> form.cityFragment.provinceAdapter != null
                && form.cityFragment.provinceAdapter.getItemCount() == 3);
        // The first province, then its first city, gives the label checked below.
        clickRow(form.cityFragment.provinceRecyclerView, 0, R.id.root_view);
        waitFor(() -> form.cityFragment.cityAdapter.getItemCount() == 2);
        clickRow(form.cityFragment.cityRecyclerView, 0, R.id.root_view);
        form.cityFragment.confirmButton.performClick();
        assertEquals("浙江省 > 杭州市", form.cityText.getText().toString());

        form.keywordEdit.setText("物流");
        form.confirmButton.performClick();
        Intent intent = next(form, CompanySearchResultActivity.class);
        // The description joins province and city with no separator, then a dash and the keyword.
        assertEquals("浙江省杭州市-物流", intent.getStringExtra("extra_desc"));
        CompanySearchResultActivity results = start(CompanySearchResultActivity.class, intent);
        waitFor(() -> results.adapter.getDataCount() == 1);
        assertEquals("杭州通鼎物流经营部", results.adapter.items.get(0).company_name);
        // A non-member's counter shows the bare total, here 1.
        assertEquals("1", results.totalSizeText.getText().toString());

        // Narrowed to company names with the keyword cleared, the earlier keyword is not sent.
        form.companyNameCheckBox.setChecked(true);
        // Clearing the keyword after a search must drop it from the JSON filter the next result
        // screen gets.
        form.keywordEdit.setText("");
        form.confirmButton.performClick();
        assertFalse(next(form, CompanySearchResultActivity.class).getStringExtra("extra_json").contains("物流"));
    }

    /** Job 26: the company-type picker of the search form takes a tapped type. */
    @Test
    public void searchFormCompanyTypeIsPicked() {
        login(false);
        CompanySearchActivity form = start(CompanySearchActivity.class, null);
        waitFor(() -> form.filterParams != null);
        form.companyTypeText.performClick();
        // The type picker fills without a server wait; idling the looper runs its pending work so
        // the adapter has rows.
        ShadowLooper.idleMainLooper();
        // The first type is read before the tap, so the label is compared with whatever the list
        // holds.
        String type = form.companyTypeFragment.adapter.dataList.get(0).company_type;
        clickRow(form.companyTypeFragment.companyTypeRecyclerView, 0, R.id.tv_company_type);
        form.companyTypeFragment.confirmButton.performClick();
        assertEquals(type, form.companyTypeText.getText().toString());
    }

    /** The result screen for a nationwide search (a member's form gives the filter as JSON). */
    private CompanySearchResultActivity results() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanySearchResultActivity.class);
        // An empty JSON object carries no filter, so the reply is the nationwide list.
        intent.putExtra("extra_json", "{}");
        intent.putExtra("extra_desc", "全国");
        CompanySearchResultActivity results = start(CompanySearchResultActivity.class, intent);
        waitFor(() -> results.adapter.getDataCount() == 10);
        return results;
    }

    /** Job 27: a member loads the second page, then a row opens the company profile. */
    @Test
    public void resultsLoadMoreAndOpenProfile() {
        login(true);
        CompanySearchResultActivity results = results();
        // A member sees loaded/total: 10 of 19 after the first page.
        assertEquals("10/19", results.totalSizeText.getText().toString());
        results.findViewById(R.id.tv_load_more).performClick();
        // The second page adds the remaining 9, giving 19.
        waitFor(() -> results.adapter.getDataCount() == 19);
        results.findViewById(R.id.tv_load_more).performClick();
        // With all 19 loaded, the extra tap fetches nothing and pageIndex stays at 1.
        assertEquals(1, results.pageIndex);

        // Row 1 checks that the tapped row's own company, not the first, is passed on.
        clickRow(results.refreshRecyclerView.recyclerView, 1, R.id.ll_itemview);
        Intent intent = next(results, SearchCompanyDetailActivity.class);
        assertEquals(results.adapter.items.get(1).company_name, intent.getStringExtra("extra_company_name"));
        // The province code goes to the profile as a string.
        assertEquals("330000", intent.getStringExtra("extra_province_code"));
    }

    /** Job 20 from the results: a row's 添加客户 adds that one company to my customers. */
    @Test
    public void rowAddsItsCompanyToTheCrm() {
        login(true);
        CompanySearchResultActivity results = results();
        // The name is read before the dialog, to match it later against the customer list.
        String name = results.adapter.items.get(2).company_name;
        clickRow(results.refreshRecyclerView.recyclerView, 2, R.id.tv_add_customer);
        ((CrmAddDialog) ShadowDialog.getLatestDialog()).submitButton.performClick();
        // The toast text marks the add as finished on the server.
        waitFor(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));
        List<CustomerDO> mine = new ArrayList<>();
        // The logged-in user's customer list is queried straight through Api, so the check does
        // not depend on any screen.
        new Api().filterCrm(null, "myself", 0, new Api.Callback() {
            @Override
            public void onSuccess(Object data) {
                // The callback runs on the main looper while waitFor polls; the cast expects the
                // reply to be a page of customers.
                mine.addAll(((PageResultDO<CustomerDO>) data).list);
            }

            // An empty failure callback means a failed query surfaces as the timeout of the wait
            // below.
            @Override
            public void onFial(int code, String msg) {
            }
        });
        waitFor(() -> !mine.isEmpty());
        // Exactly one customer shows that only the tapped row's company was added.
        assertEquals(1, mine.size());
        assertEquals(name, mine.get(0).company_name);
    }

    /** Job 27, VIP gate: a non-member sees the total only; more pages and profiles ask for membership. */
    @Test
    public void resultsGateLoadMoreAndProfileForNonMembers() {
        login(false);
        CompanySearchResultActivity results = results();
        // A non-member's counter shows the total alone, with no loaded count.
        assertEquals("19", results.totalSizeText.getText().toString());
        results.findViewById(R.id.tv_load_more).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        clickRow(results.refreshRecyclerView.recyclerView, 0, R.id.ll_itemview);
        // Tapping a row starts no activity for a non-member.
        assertNull(shadowOf(results).getNextStartedActivity());
        // The list stays at its first page of 10.
        assertEquals(10, results.adapter.getDataCount());
    }

    /** Job 28: quick find by boss name and by mobile for a member; a non-member is sent to VIP. */
    @Test
    public void quickFindByBossAndMobile() {
        login(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindActivity.class);
        intent.putExtra("extra_search_type", "search_type_boss");
        // The boss-name search type comes from the intent extra.
        FindActivity gated = start(FindActivity.class, intent);
        gated.searchInput.setText("王敏");
        gated.confirmText.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);

        login(true);
        // A fresh screen built from the same intent reads the member session now cached.
        FindActivity find = start(FindActivity.class, intent);
        find.searchInput.setText("王敏");
        find.confirmText.performClick();
        waitFor(() -> find.adapter.getDataCount() == 2);
        assertEquals("王敏", ((CompanyBaseDO) find.adapter.items.get(0)).legal_person);

        // The mobile tab switches the search type on the same screen before the next search.
        find.mobileTab.performClick();
        find.searchInput.setText("13600314187");
        find.confirmText.performClick();
        waitFor(() -> find.adapter.getDataCount() == 1);
        assertEquals("杭州锦华服装合伙企业", ((CompanyBaseDO) find.adapter.items.get(0)).company_name);
    }

    /** Job 28: the keyboard's search key runs the quick find too. */
    @Test
    public void quickFindFromTheKeyboardSearchKey() {
        login(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindActivity.class);
        intent.putExtra("extra_search_type", "search_type_boss");
        FindActivity find = start(FindActivity.class, intent);
        find.searchInput.setText("王敏");
        // onEditorAction with IME_ACTION_SEARCH must run the same search as tapping the confirm
        // text.
        find.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> find.adapter.getDataCount() == 2);
    }

    /** Job 29: the profile shows the company and its count rows; a row with records opens its list. */
    @Test
    public void profileCountRowsOpenTheirLists() {
        login(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCompanyDetailActivity.class);
        intent.putExtra("extra_company_name", "杭州通鼎物流经营部");
        intent.putExtra("extra_province_code", "330000");
        SearchCompanyDetailActivity profile = start(SearchCompanyDetailActivity.class, intent);
        // companyInfo is set once the profile reply arrives; the views are read only after that.
        waitFor(() -> profile.companyInfo != null);
        assertEquals("杭州通鼎物流经营部", profile.companyNameView.getText().toString());
        assertEquals("1", profile.brandNumView.getText().toString());
        assertEquals("11", profile.productNumView.getText().toString());
        // The auction count row is hidden, while the brand and product rows show their counts.
        assertEquals(View.GONE, profile.auctionNumView.getVisibility());

        profile.brandRow.performClick();
        Intent list = next(profile, BrandListActivity.class);
        assertEquals("杭州通鼎物流经营部", list.getStringExtra("extra_company_name"));
        // The list screen gets the province code as an int, 330000, though the profile got it as a
        // string.
        assertEquals(330000, list.getIntExtra("extra_province_code", 0));
        BrandListActivity brands = start(BrandListActivity.class, list);
        // One brand row, matching the count of 1 shown on the profile.
        waitFor(() -> brands.adapter.getItemCount() == 1);
    }

    /** Job 28: a refused export closes its progress dialog. */
    @Test
    public void quickFindExportRefusedClosesItsDialog() {
        login(true);
        // The export route answers with failure code 1.
        server.route("/export/exportESCompanyBaseExcel", r -> StubServer.fail(1, "导出失败"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindActivity.class);
        intent.putExtra("extra_search_type", "search_type_boss");
        FindActivity find = start(FindActivity.class, intent);
        find.searchInput.setText("王敏");
        // The export is started from the menu without a search having run.
        find.findViewById(R.id.btn_menu_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_export_excel).performClick();
        // The latest dialog is now the progress dialog shown after the menu choice.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The failure reply must dismiss it, or this wait times out.
        waitFor(() -> !progress.isShowing());
    }

    /** Job 28: a found company whose numbers start with a landline still gives its mobile to WeChat. */
    @Test
    public void quickFindAddsMobileAfterLandlineToWechat() {
        login(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindActivity.class);
        intent.putExtra("extra_search_type", "search_type_boss");
        FindActivity find = start(FindActivity.class, intent);
        find.searchInput.setText("王敏");
        find.confirmText.performClick();
        waitFor(() -> find.adapter.getDataCount() == 2);
        CompanyBaseDO company = (CompanyBaseDO) find.adapter.items.get(0);
        // The number string lists a landline first and a mobile second, split by a semicolon.
        company.telephone = "0571-1234;13800000000";
        // The company is marked selected before the WeChat action is chosen from the menu.
        company.isSelect = true;
        find.findViewById(R.id.btn_menu_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_wechat).performClick();
        // A one-element array lets the lambda keep the intent it takes, as getNextStartedActivity
        // removes it.
        Intent[] started = {null};
        waitFor(() -> (started[0] = shadowOf(find).getNextStartedActivity()) != null);
        // The task id ties the started screen to its rows in the local database; a missing extra
        // gives -1.
        long taskId = started[0].getLongExtra("extra_task_id", -1);
        List<String> phones = new ArrayList<>();
        // All stored rows are read and only those of this task kept, so rows from other tasks do
        // not count.
        for (WechatAddEntity row : DialDataManager.getInstance().daoSession.wechatAddDao.loadAll()) {
            if (row.getTask_id() == taskId) {
                phones.add(row.getPhone());
            }
        }
        // Only the mobile from the number string was stored for the task.
        assertEquals("[13800000000]", phones.toString());
    }
}
