/*
 * Receives the result of a call-record load and logs how long the request took. A non-empty record
 * list goes to a background DialRecordLoadTask; otherwise the activity's refresh indicator is
 * stopped. Errors also stop the indicator and show their message in a centered toast.
 */
package app.dial.callback;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.task.CallRecordActivity;
import com.jallavio.cloud_keyuan.ui.task.DialRecordLoadTask;

import java.util.List;

import app.util.ToastUtil;
import common.Logger;
import app.util.AppExecutors;

public class CallRecordLoadCallback implements DialDataManager.ResultCallback {
    public final CallRecordActivity activity;
    private final long startTime;

    public CallRecordLoadCallback(CallRecordActivity activity, long startTime) {
        super();
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(Object obj) {
        List recordList = (List) obj;
        long currentTimeMillis = System.currentTimeMillis();
        // Elapsed time is the current time minus the start time given to the constructor; for
        // example, a start of 1000 and a current time of 1350 logs 350 ms.
        Logger.info(new StringBuilder("请求耗时：").append(currentTimeMillis - startTime).append("毫秒")
                .toString());
        if (recordList != null && recordList.size() > 0) {
            DialRecordLoadTask myRunnable = new DialRecordLoadTask(this, recordList);
            AppExecutors.executor.execute(myRunnable);
        } else {
            activity.recyclerView.stopRefresh();
        }
    }

    @Override
    public void onError(String msg) {
        activity.recyclerView.stopRefresh();
        ToastUtil.showCenterShortToast(msg);
    }
}
