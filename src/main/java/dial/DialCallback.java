package dial;

import android.text.TextUtils;

import com.jallavio.cloud_keyuan.api.DialRecordEntityWrapper;
import com.jallavio.cloud_keyuan.ui.task.fragment.DialedFragment;

import app.crm.PhoneAccountHelper;
import app.util.ToastUtil;

/**
 * Result of re-dialing a row of the dialed tab: on success the fragment remembers the number and
 * the record, so that AutoDialTaskActivity.onRestart opens the dialog and refreshes that record.
 */
public class DialCallback implements PhoneAccountHelper.CallPermissionCallback {
    private final DialedFragment fragment;
    private final DialRecordEntityWrapper item;

    public DialCallback(DialedFragment fragment, DialRecordEntityWrapper item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onSuccess(String phone) {
        fragment.phoneFilter = phone;
        fragment.selectedEntity = item;
        fragment.refreshing = true;
        if (!TextUtils.isEmpty(item.getName())) {
            ToastUtil.showCenterLongToast("正在拨打 【" + item.getName() + "】 的电话");
        }
    }

    @Override
    public void onFailure(String msg) {
        fragment.refreshing = false;
        ToastUtil.showCenterLongToast(msg);
    }
}
