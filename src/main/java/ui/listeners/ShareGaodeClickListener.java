/*
 * Imports the place shown on the map search detail screen as a customer through the transfer
 * helper. The single place goes in as a one-item list, and a fixed toast reports success or
 * failure.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.api.GaodeDO;
import com.jallavio.cloud_keyuan.ui.MapSearchDetailActivity;

import java.util.ArrayList;

import app.crm.CustomerTransferHelper;
import app.util.ToastUtil;

public class ShareGaodeClickListener implements View.OnClickListener {

    public final MapSearchDetailActivity activity;

    public ShareGaodeClickListener(MapSearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomerTransferHelper helper = new CustomerTransferHelper(activity.self);
        // The listener is attached before the import starts, so the helper has somewhere to report
        // its result.
        helper.listener = new CustomerTransferHelper.ResultListener() {
            @Override
            public void onSuccess() {
                ToastUtil.showLongToast("操作成功");
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showLongToast("操作失败");
            }
        };
        ArrayList<GaodeDO> gaodeDOS = new ArrayList<>();
        gaodeDOS.add(activity.poi);
        helper.importFromGaode(gaodeDOS);
    }
}
