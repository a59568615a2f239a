/*
 * Collects map search results for each adcode, page by page, and hands every non-empty page to
 * AppExecutors.post, where entries not already listed are added to the front. Paging for an adcode
 * starts at 0 and stops at the first missing or empty page. activity.enabled is checked before
 * each request and can end the whole run early. When all adcodes are done, it clears
 * activity.collecting, updates the collect button, and either confirms completion or, without VIP
 * info, shows a toast and a dialog leading to VipCenterActivity.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.GaodeDO;
import com.jallavio.cloud_keyuan.api.MapInfoPageDO;

import java.util.ArrayList;
import java.util.List;

import alert.AlertDialogBuilder;
import app.crm.UserSession;
import common.Logger;
import app.util.AppExecutors;
import app.util.ToastUtil;

public class QuanguoFetchTask
        implements Runnable {
    public final QuanguoActivity activity;
    public final List adcodes;
    public final String cityCode;

    public QuanguoFetchTask(QuanguoActivity activity, List<String> adcodes, String cityCode) {
        this.activity = activity;
        this.adcodes = adcodes;
        this.cityCode = cityCode;
    }

    @Override
    public void run() {
        for (String adcode :
                (List<String>) this.adcodes) {
            // Reset for each adcode, so every area is paged from 0 on its own.
            boolean hasMoreMaybe = true;
            int currentPage = 0;
            Logger.log("正在搜索adcode：" + adcode);
            while (hasMoreMaybe ) {
                // When activity.enabled is true, the task returns at once after clearing
                // collecting and updating the button; the completion toast and the VIP dialog
                // below are then skipped.
                if(activity.enabled){
                    activity.collecting = false;
                    activity.updateCollectButton();
                    return;
                }

                Logger.log("正在搜索pageIndex：" + currentPage);
                // The page is the method's return value and is used directly in this loop;
                // activity.menuShown is passed through with the request.
                MapInfoPageDO mapPage = new Api().seachMapOfCitySync(this.cityCode, "", adcode, currentPage, this.activity.menuShown);
                // A null page, a null list or a zero-size list ends paging for this adcode; for
                // example, data on pages 0 and 1 and nothing on page 2 makes three requests.
                if (mapPage != null && mapPage.list != null && mapPage.list.size() > 0) {
                    final List<GaodeDO> page = mapPage.list;
                    // The page is handed to AppExecutors.post and checked and added there, after
                    // earlier batches. The batch may be empty when a whole page was duplicates,
                    // and paging still moves on.
                    AppExecutors.post(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<GaodeDO> newItems = new ArrayList<>();
                            for (GaodeDO gdo : page) {
                                // contains compares against the rows already in dataList when this
                                // posted task runs, including rows added by earlier batches.
                                if (!activity.listAdapter.dataList.contains(gdo)) {
                                    newItems.add(gdo);
                                }
                            }
                            new QuanguoAddResultsTask(activity.listAdapter, newItems).run();
                        }
                    });
                    currentPage++;

                }else {
                    hasMoreMaybe = false;
                }
            }
        }
        // Reached only after every adcode has been paged without the early return.
        activity.collecting = false;
        activity.updateCollectButton();
        if (UserSession.hasVipInfo()) {
            ToastUtil.showLongToast("数据采集完成");
        } else {
            ToastUtil.showLongToast("请开通会员后采集更多数据");
            // The dialog is built inside a task given to AppExecutors.post, while the toasts are
            // called directly from run().
            AppExecutors.post(new Runnable() {
                @Override
                public void run() {
                    AlertDialogBuilder dialog = new AlertDialogBuilder(activity.activity);
                    dialog.title = "温馨提示";
                    dialog.message = "请开通会员后采集更多数据";
                    dialog.negativeText = "暂不开通";
                    dialog.negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            di.dismiss();
                        }
                    };
                    dialog.positiveText = "开通会员";
                    dialog.positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            di.dismiss();
                            // The positive button closes the dialog and then opens
                            // VipCenterActivity from activity.activity.
                            VipCenterActivity.start(activity.activity);
                        }
                    };
                    dialog.show();
                }
            });
        }
    }
}
