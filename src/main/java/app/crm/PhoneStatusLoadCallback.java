/*
 * Handles a batch phone-status reply. It closes the loading dialog, stores each returned status
 * through DialDataManager, then calls the listener's onSuccess, or onFailure with the server
 * message.
 */
package app.crm;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.PhoneStatusDO;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.PhoneStatusEntity;

import java.util.List;

import dialog.LoadingDialog;

public class PhoneStatusLoadCallback implements Api.Callback {
    public final PhoneStatusView.PhoneStatusListener listener;
    public final LoadingDialog dialog;

    /**
     * The PhoneStatusView argument is not kept; only the dialog and listener are stored.
     */
    public PhoneStatusLoadCallback(PhoneStatusView phoneStatusView, LoadingDialog loadingDialog, PhoneStatusView.PhoneStatusListener phoneStatusListener) {
        this.dialog = loadingDialog;
        this.listener = phoneStatusListener;
    }

    @Override
    public void onFial(int code, String msg) {
        dialog.dismiss();
        if (listener != null) {
            listener.onFailure(msg);
        }
    }

    @Override
    public void onSuccess(Object t) {
        // Unchecked cast of the raw reply to a PhoneStatusDO list.
        List<PhoneStatusDO> list = (List<PhoneStatusDO>) t;
        dialog.dismiss();

        // A null or empty list still closes the dialog but calls no listener method, so the caller
        // hears neither success nor failure.
        if (list != null && list.size() > 0){
            for (PhoneStatusDO phoneStatusDO : list) {
                // One store call per record, each copying status, number type, last time, phone
                // and area.
                PhoneStatusEntity entity = new PhoneStatusEntity();
                entity.setStatus(phoneStatusDO.getStatus());
                entity.setNumber_type(phoneStatusDO.getNumber_type());
                entity.setLast_time(phoneStatusDO.getLast_time());
                entity.setPhone(phoneStatusDO.getPhone());
                entity.setArea(phoneStatusDO.getArea());
                DialDataManager.getInstance().savePhoneStatus(entity);
            }

            if (listener != null) {
                listener.onSuccess();
            }

        }
    }
}
