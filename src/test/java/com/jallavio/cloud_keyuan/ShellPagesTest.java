/*
 * Checks the screens reached from the app shell, each driven through Robolectric against a
 * StubServer. The banner tests open the home screen and tap banner pages inside ViewPager2's inner
 * RecyclerView. They then follow the started activity to check its tabs or the number it dials.
 * Other tests build their input by hand: a parcelled banner list before and after recreation, the
 * consent dialog's agreement link, a served image for the photo viewer, and spreadsheets written
 * with jxl then opened through a VIEW intent. The storage permission is either granted up front or
 * refused through the recorded request.
 */
package com.jallavio.cloud_keyuan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.ui.ExcelReceiveActivity;
import com.jallavio.cloud_keyuan.ui.HomeActivity;
import com.jallavio.cloud_keyuan.ui.SplashActivity;
import com.privevia.assemble.base.H5WebviewActivity;
import com.privevia.biz_base.ui.PhotoBigShowActivity;
import com.privevia.user.api.domain.TuokeBannerDO;
import com.privevia.user.ui.TuokeBannerDetailActivity;
import com.privevia.user.ui.fragment.TuokeBannerDetailFragment;
import com.privevia.user.widget.TuokeBannerWidget;
import com.shizhefei.view.largeimage.LargeImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import stubserver.StubServer;

/**
 * The pages the shell opens: the support-services banner and its detail pages, the web page of a
 * link, the photo viewer, and an .xls opened from another app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellPagesTest {
    /**
     * A new server is started before each test and stopped after it, so no test sees another's
     * server state.
     */
    private StubServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void bannerTapOpensTheServicesDetailPages() throws Exception {
        HomeActivity home = StartTest.home();
        TuokeBannerWidget widget = home.findViewById(R.id.tuokeBannerWidget);
        StartTest.waitFor(() -> widget.banner.getAdapter() != null);
        // ViewPager2 keeps its pages in an inner RecyclerView, which is its first child. Clicking
        // that view's first child taps the first banner page shown.
        RecyclerView pages = (RecyclerView) widget.banner.getViewPager2().getChildAt(0);
        StartTest.waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        TuokeBannerDetailActivity detail = StartTest.next(home, TuokeBannerDetailActivity.class);
        // The banner data from the server is expected to give the detail screen three tabs, with
        // the first banner's title on the first tab.
        assertEquals(3, detail.tabLayout.getTabCount());
        assertEquals("企业官网建设", detail.tabLayout.getTabAt(0).getText().toString());
    }

    @Test
    public void secondBannerConsultDialsItsOwnPhone() throws Exception {
        HomeActivity home = StartTest.home();
        TuokeBannerWidget widget = home.findViewById(R.id.tuokeBannerWidget);
        StartTest.waitFor(() -> widget.banner.getAdapter() != null);
        // Jumps to position 2 without animation, so the holder for that position can be bound and
        // clicked directly.
        widget.banner.setCurrentItem(2, false);
        RecyclerView pages = (RecyclerView) widget.banner.getViewPager2().getChildAt(0);
        StartTest.waitFor(() -> pages.findViewHolderForAdapterPosition(2) != null);
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        TuokeBannerDetailActivity detail = StartTest.next(home, TuokeBannerDetailActivity.class);
        // Tapping the service icon opens a confirm dialog. Only its positive button starts the
        // dial intent, whose tel: data must be this banner's number.
        detail.kefuView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartTest.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("tel:4000000004", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerDetailPagesSurviveRecreation() {
        ArrayList<TuokeBannerDO> banners = new ArrayList<>();
        for (String title : new String[]{"企业官网建设", "小程序开发"}) {
            TuokeBannerDO banner = new TuokeBannerDO();
            banner.title = title;
            // The image path uses the list size at that moment, so the two banners get indexes 0
            // and 1 in order.
            banner.img_detail = "http://img.example/" + banners.size() + ".png";
            banners.add(banner);
        }
        Intent intent = new Intent(app, TuokeBannerDetailActivity.class)
                .putExtra("detail_list", banners).putExtra("position", 0);
        ActivityController<TuokeBannerDetailActivity> detail =
                Robolectric.buildActivity(TuokeBannerDetailActivity.class, intent).setup();
        // recreate() destroys and rebuilds the activity. The first fragment must still hold the
        // first banner afterwards, which shows the pages are restored from saved state rather than
        // lost.
        detail.recreate();
        TuokeBannerDetailFragment page = (TuokeBannerDetailFragment)
                detail.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals("http://img.example/0.png", page.banner.img_detail);
    }

    @Test
    public void agreementLinkOpensItsWebPage() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // With the splash started from the launch intent, the latest dialog is expected to be the
        // consent prompt whose tv_tips holds the linked text.
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips);
        Spanned text = (Spanned) tips.getText();
        int first = text.toString().indexOf("《");
        // Takes the ClickableSpan covering the first "《" character and calls onClick on it, as a
        // tap on that link would.
        text.getSpans(first, first + 1, ClickableSpan.class)[0].onClick(tips);
        H5WebviewActivity page = StartTest.next(splash, H5WebviewActivity.class);
        assertEquals("http://cms.vendor.example/content/page?id=263", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void photoViewerShowsTheDownloadedImage() throws Exception {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The image URL points at the test server, so the viewer downloads it. The test passes
        // once the first page's LargeImageView has a drawable.
        PhotoBigShowActivity.startSingle(caller, server.url() + "/api.example/basetuoke/banner?id=1");
        PhotoBigShowActivity viewer = StartTest.next(caller, PhotoBigShowActivity.class);
        StartTest.waitFor(() -> viewer.viewPager.getChildCount() > 0
                && ((LargeImageView) viewer.viewPager.getChildAt(0).findViewById(R.id.imageView)).getDrawable() != null);
    }

    @Test
    public void xlsOpenedFromAnotherAppListsItsNumbers() throws Exception {
        File xls = new File(app.getCacheDir(), "numbers.xls");
        WritableWorkbook book = Workbook.createWorkbook(xls);
        WritableSheet sheet = book.createSheet("客户", 0);
        // The sheet holds a header "电话" in A1, then two numbers in A2 and B2. The count of 2
        // expects the header to be left out and both cells of row 2 to be read, in column order.
        sheet.addCell(new Label(0, 0, "电话"));
        sheet.addCell(new Label(0, 1, "13800000001"));
        sheet.addCell(new Label(1, 1, "02000000002"));
        book.write();
        book.close();
        // Granting storage access first lets the activity read the file without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(xls), "application/vnd.ms-excel");
        // Confirms that the manifest's intent filter sends an Excel VIEW intent to
        // ExcelReceiveActivity, not just that the activity can be built directly.
        assertEquals(ExcelReceiveActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        ExcelReceiveActivity receive = Robolectric.buildActivity(ExcelReceiveActivity.class, view).setup().get();
        StartTest.waitFor(() -> receive.phoneNumbers != null);
        assertEquals("2", receive.countView.getText().toString());
        assertEquals(2, receive.adapter.getItemCount());
        assertEquals("13800000001", receive.phoneNumbers.get(0));
    }

    @Test
    public void xlsOpenedWithFileAccessRefusedSaysSoOnce() throws Exception {
        File xls = new File(app.getCacheDir(), "numbers.xls");
        WritableWorkbook book = Workbook.createWorkbook(xls);
        book.createSheet("客户", 0).addCell(new Label(0, 0, "13800000001"));
        book.write();
        book.close();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(xls), "application/vnd.ms-excel");
        ExcelReceiveActivity receive = Robolectric.buildActivity(ExcelReceiveActivity.class, view).setup().get();
        // This test grants no permission, so the activity asks for storage access. Idling the
        // looper lets that request be made before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the toast count before the refusal, so the check counts only the toasts the
        // refusal caused and requires exactly one.
        int shown = ShadowToast.shownToastCount();
        ShadowActivity.PermissionsRequest request = shadowOf(receive).getLastRequestedPermission();
        receive.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount() - shown);
        assertEquals("权限拒绝，无法获取文件数据", ShadowToast.getTextOfLatestToast());
    }
}
