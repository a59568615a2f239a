/*
 * Screen for one dialing task: it loads the task by the id in its intent and shows two tabs of
 * call records, pending and dialed, with counts in their titles. From here the user can start
 * dialing, open a menu for the current tab, or import numbers. Images returned through
 * onActivityResult are copied to app storage, shrunk when over 3 MB and sent to an OCR service;
 * the recognized phone numbers are saved as new records of this task. reloadData reloads both
 * fragments and recounts the titles. onRestart reopens either fragment's countdown dialog if a
 * dial or refresh was in progress.
 */
package com.jallavio.cloud_keyuan.ui.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.AliOcrPhoneDO;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.DialRecordEntityWrapper;
import com.jallavio.cloud_keyuan.app.MyApp;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntityDao;
import com.jallavio.cloud_keyuan.greendao.TaskEntity;
import com.jallavio.cloud_keyuan.ui.task.adapter.MyFragmentPagerAdapter;
import com.jallavio.cloud_keyuan.ui.task.fragment.CallRecordSaveTask;
import com.jallavio.cloud_keyuan.ui.task.fragment.DialedFragment;
import com.jallavio.cloud_keyuan.ui.task.fragment.DialingFragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import callback.DialedCountdownListener;
import callback.DialedRefreshTask;
import callback.DialingCountdownListener;
import user.AppLogger;
import app.crm.UserSession;
import dialog.LoadingDialog;
import app.dial.callback.AutoDialMenuItemListener;
import app.dial.callback.DismissAndRefreshRunnable;
import app.dial.callback.ImportPhoneClickListener;
import app.dial.callback.TabSelectionListener;
import app.crm.DensityUtil;
import app.crm.UriCopyHelper;
import common.Logger;
import app.util.AppExecutors;
import app.util.BitmapCompressor;
import app.util.FileSizeUtil;
import app.util.FileUtil;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.dialog2.AutoDialDialog;

public class AutoDialTaskActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int defaultTab = 0;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public MyFragmentPagerAdapter pagerAdapter;
    public DialingFragment dialingFragment;
    public DialedFragment dialedFragment;
    public View menuButton;
    public View bottomMenu;
    public View startButton;
    public TaskEntity task;
    public LoadingDialog loadingDialog;
    public TextView titleView;
    public View importButton;
    /**
     * Index of the selected tab, read by onClick to choose the popup menu: 0 inflates the dialing
     * menu, 1 the dialed menu, and any other value inflates none.
     */
    public int currentTab;

    public AutoDialTaskActivity activity;

    /**
     * Opens the login flow instead when no user is logged in; otherwise the id travels under
     * extra_task_id, which onCreate reads back.
     */
    public static void launchTask(Context context, Long taskId) {
        if (!UserSession.isLoggedIn()) {
            UserSession.openLogin(context, null);
            return;
        }
        Intent intent = new Intent(context, AutoDialTaskActivity.class);
        intent.putExtra("extra_task_id", taskId);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dial_task);
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.makeStatusBarTransparent(this);

        this.activity = this;

        Intent intent = getIntent();
        // A missing extra gives -1. If no task matches the id, the activity finishes before any
        // view is bound, because the rest of onCreate relies on task being non-null.
        Long taskId = intent.getLongExtra("extra_task_id", -1L);
        task = DialDataManager.getInstance().getTaskById(taskId);
        if (task == null) {
            finish();
            return;
        }
        // Only tasks of type auto_dial pass 1800 to DensityUtil.setDuration; other types leave
        // that setting unchanged.
        if ("auto_dial".equals(task.getTask_type())) {
            DensityUtil.setDuration(1800);
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        menuButton = findViewById(R.id.iv_menu);
        menuButton.setOnClickListener(this);
        bottomMenu = findViewById(R.id.ll_bottom_menu);
        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(task.getTask_name());
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // Order matters: index 0 is the pending list and index 1 the dialed list. This matches the
        // title list, the menu choice in onClick and the indexes that updateTabTitles rewrites.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        dialingFragment = new DialingFragment();
        fragmentList.add(dialingFragment);
        dialedFragment = new DialedFragment();
        fragmentList.add(dialedFragment);
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        ArrayList<String> titlList = new ArrayList<>();
        titlList.add("待拨电话");
        titlList.add("已拨电话");
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentList, titlList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        loadingDialog = new LoadingDialog(this);
        importButton = findViewById(R.id.btn_import);
        importButton.setOnClickListener(new ImportPhoneClickListener(this));
        // Runs last because reloadData needs both fragments and the pager adapter created above.
        reloadData();
    }


    /**
     * Asks both fragments to load this task's records, then recomputes the tab counts; the
     * fragments must already exist, as onCreate creates them before its first call.
     */
    public void reloadData() {
        dialingFragment.loadRecords(task.getId());
        dialedFragment.loadRecords(task.getId());
        updateTabTitles();
    }

    /**
     * Rebuilds both tab titles with counts: the pending count comes from the query below and the
     * dialed count from DialDataManager. For example, 5 pending and 2 dialed records give 待拨电话(5)
     * and 已拨电话(2).
     */
    public void updateTabTitles() {
        DialDataManager dataManager = DialDataManager.getInstance();
        Long taskId = task.getId();
        long dialingCount;
        // When no user is logged in, the pending count is reported as 0 without querying.
        if (!UserSession.isLoggedIn()) {
            dialingCount = 0L;
        } else {
            // records of this task that have not been dialed yet
            DialRecordEntityDao dao = dataManager.daoSession.dialRecordEntityDao;
            QueryBuilder<DialRecordEntity> queryBuilder = dao.queryBuilder();
            queryBuilder.where(DialRecordEntityDao.Properties.Task_id.eq(taskId));
            // A record counts as pending when its Datetime is null; the ordering does not change
            // the count.
            queryBuilder.where(DialRecordEntityDao.Properties.Datetime.isNull());
            queryBuilder.orderDesc(DialRecordEntityDao.Properties.Create_time);
            dialingCount = queryBuilder.count();
        }
        long dialedCount = DialDataManager.getInstance().countDialRecordsByTaskId(task.getId());
        String dialingTitle = String.format("待拨电话(%d)", dialingCount);
        // The size checks skip a title slot the list does not have, and each set is followed by
        // notifyDataSetChanged so the tab strip picks up the new text.
        if (pagerAdapter.titleList.size() > 0) {
            pagerAdapter.titleList.set(0, dialingTitle);
            pagerAdapter.notifyDataSetChanged();
        }
        String dialedTitle = String.format("已拨电话(%d)", dialedCount);
        if (1 < pagerAdapter.titleList.size()) {
            pagerAdapter.titleList.set(1, dialedTitle);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 33 with RESULT_OK is handled; data is then expected to carry the
        // selected URIs under extra_result_selection, and each URI is processed on its own.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            List<Uri> result = data.getParcelableArrayListExtra("extra_result_selection");
            for (Uri uri : result) {
                // Each image goes into a take_photo folder under the app's files directory and is
                // named by the current time in milliseconds plus .jpg.
                String path = MyApp.appContext.getFilesDir().getAbsolutePath()
                        + File.separator + "take_photo" + File.separator;
                String name = System.currentTimeMillis() + ".jpg";
                File originalPath = null;
                try {
                    FileUtil.createDirectory(path);
                    originalPath = new File(path, name);
                    if (!originalPath.exists()) {
                        originalPath.createNewFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The copy needs originalPath to be non-null, which holds only when the directory
                // and file setup above did not throw.
                UriCopyHelper.copyUriToFile(this, uri, originalPath);

                Logger.info("originalPath size:" + FileSizeUtil.getFileSize(originalPath.getAbsolutePath(), 3) + "MB");

                //compress originalPath file begin

                Logger.debug(String.format("compressBmpFileToTargetSize start file.length():%d", originalPath.length()));
                // Only files above 3 * 1024 * 1024 = 3,145,728 bytes are recompressed; smaller
                // files go to OCR exactly as copied.
                if (originalPath.length() > 3 * 1024 * 1024) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(originalPath.getAbsolutePath(), options);

                    int bitmapWidth = options.outWidth;
                    int bitmapHeight = options.outHeight;
                    // Each pass halves the target size passed to BitmapCompressor: a 4000x3000
                    // image is first asked for at 2000x1500, then 1000x750, and so on while the
                    // encoded output is still over 3 MB.
                    int notSamplepressScale = 2;

                    int bitmapWidthSample = bitmapWidth / notSamplepressScale;
                    int bitmapHeightSample = bitmapHeight / notSamplepressScale;

                    int quality = 100; //default max
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap = BitmapCompressor.compressBitmap(bitmap, bitmapWidthSample, bitmapHeightSample, baos, quality);
                    int i = 0;
                    // The pass limit allows at most 11 further passes, because i++ <= 10 is true
                    // for i from 0 through 10.
                    while (baos.size() > 3 * 1024 * 1024 && i++ <= 10) { //limit the number of passes
                        bitmapWidthSample = bitmapWidthSample / notSamplepressScale;
                        bitmapHeightSample = bitmapHeightSample / notSamplepressScale;
                        baos.reset();
                        bitmap = BitmapCompressor.compressBitmap(bitmap, bitmapWidthSample, bitmapHeightSample, baos, quality);
                    }

                    try {
                        // The compressed bytes overwrite the copied file in place, so the OCR call
                        // below reads originalPath in either case.
                        try (FileOutputStream targetFos = new FileOutputStream(originalPath)) {
                            targetFos.write(baos.toByteArray());
                            targetFos.flush();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //compress originalPath file end
                Logger.debug(String.format("compressBmpFileToTargetSize end file.length():%d", originalPath.length()));
                Logger.info("originalPath size after:" + FileSizeUtil.getFileSize(originalPath.getAbsolutePath(), 3) + "MB");

                // The loading dialog stays up until the OCR callback dismisses it, on failure and
                // on success alike.
                loadingDialog.show();
                loadingDialog.setMessage("识别中");

                // On success each recognized phone becomes a new DialRecordEntity of this task,
                // and the list is stored through importDialRecords.
                new Api().iflytekOcrCharacterPhone(originalPath, "照片", new Api.Callback() {
                    @Override
                    public void onFial(int code, String msg) {
                        ToastUtil.showCenterLongToast(msg);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        List<AliOcrPhoneDO> records = (List<AliOcrPhoneDO>) o;
                        loadingDialog.dismiss();
                        if (records != null) {
                            ToastUtil.showCenterLongToast("共识别出 " + records.size() + "个号码");
                        }
                        // A null result stops here after the dialog is dismissed. An empty list
                        // still shows a count of 0, then importDialRecords returns without saving
                        // anything.
                        if (records == null) {
                            return;
                        }
                        List<DialRecordEntity> savedData = new ArrayList<>();
                        for (AliOcrPhoneDO record : records) {
                            Logger.debug("识别结果：" + record.phone);
                            DialRecordEntity item = new DialRecordEntity();
                            item.setTask_id(task.getId());
                            item.setPhone(record.phone);
                            savedData.add(item);
                        }
                        importDialRecords(savedData);
                    }
                });


            }

        }
    }

    /**
     * Saves the records one by one through DialDataManager and logs the elapsed whole seconds,
     * where integer division makes 1999 ms log as 1. It then posts DismissAndRefreshRunnable to
     * the main thread. An empty list returns before anything is saved or refreshed.
     */
    private void importDialRecords(List<DialRecordEntity> records) {
        long startTime = System.currentTimeMillis();
        Logger.debug("开始导入数据");
        if (records.size() == 0) {
            return;
        }
        for (DialRecordEntity record : records) {
            DialDataManager.getInstance().saveDialRecord(record);
        }
        long endTime = System.currentTimeMillis();
        Logger.debug("导入数据结束，开始刷新 导入数据耗费时间：" + ((endTime - startTime) / 1000) + " 秒");
        AppExecutors.runOnMainThread(new DismissAndRefreshRunnable(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) { //返回
            finish();
        } else if (v.getId() == R.id.iv_menu) { //菜单
            PopupMenu popupMenu = new PopupMenu(this, menuButton);
            try {
                // Reflection reads PopupMenu's private mPopup helper to force menu icons on; if
                // that fails, the exception is only printed and the menu is still shown.
                Field field = popupMenu.getClass().getDeclaredField("mPopup");
                field.setAccessible(true);
                MenuPopupHelper mHelper = (MenuPopupHelper) field.get(popupMenu);
                mHelper.setForceShowIcon(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (currentTab == 0) {
                popupMenu.inflate(R.menu.menu_dialing);
            } else if (currentTab == 1) {
                popupMenu.inflate(R.menu.menu_dialed);
            }
            // One listener serves both menus, so it must handle item ids from either menu
            // resource.
            popupMenu.setOnMenuItemClickListener(new AutoDialMenuItemListener(this));
            popupMenu.show();
        } else if (v.getId() == R.id.btn_start) { //开始拨打
            // Dialing starts from the first pending record: currentIndex is reset to 0 and item 0
            // is dialed. When the list is empty, the user is told to import numbers first.
            if (dialingFragment != null) {
                AppLogger.info("点击了 开始拨打 按钮");
                DialingFragment dialing = dialingFragment;
                try {
                    if (dialing.adapter.items.size() > 0) {
                        dialing.currentIndex = 0;
                        dialing.dialRecord(dialing.adapter.items.get(0));
                    } else {
                        ToastUtil.showCenterToast("请先导入手机号");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        // Runs 100 ms after the screen comes back from the stopped state and restores the
        // countdown dialogs of both fragments if work was in progress.
        AppExecutors.runDelayed(new Runnable() {
            @Override
            public void run() {

                //恢复倒计时弹窗
                DialingFragment dialing = dialingFragment;
                // Restores only while a dial is in progress and no countdown dialog is showing.
                // currentRecord is re-read at currentIndex; an out-of-range index is caught and
                // leaves the previous currentRecord in place.
                if (dialing.dialing) {
                    if (dialing.countdownHelper == null || !dialing.countdownHelper.isShowing()) {
                        try {
                            dialing.currentRecord = dialing.adapter.items.get(dialing.currentIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (dialing.currentRecord != null) {
                            AutoDialDialog dialog = new AutoDialDialog(dialing.getContext());
                            dialing.countdownHelper = dialog;
                            dialog.listener = new DialingCountdownListener(dialing);
                            dialog.show();
                            // CallRecordSaveTask runs 1500 ms after the new dialog is shown.
                            AppExecutors.runDelayed(new CallRecordSaveTask(dialing), 1500);
                        }
                    }
                }

                //恢复正在刷新的弹窗
                DialedFragment dialed = dialedFragment;
                // Any refresh dialog still showing is dismissed before a new one replaces it, so
                // only one stays open; DialedRefreshTask then follows after 1500 ms.
                if (dialed.refreshing && dialed.selectedEntity != null) {
                    if (dialed.presenter != null && dialed.presenter.isShowing()) {
                        dialed.presenter.dismiss();
                    }
                    AutoDialDialog dialog = new AutoDialDialog(dialed.getContext());
                    dialed.presenter = dialog;
                    dialog.listener = new DialedCountdownListener(dialed);
                    dialog.show();
                    AppExecutors.runDelayed(new DialedRefreshTask(dialed), 1500);
                }
            }
        }, 100);

    }

}
