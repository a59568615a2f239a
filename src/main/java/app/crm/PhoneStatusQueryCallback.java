/*
 * Handles a phone-status lookup for one number. Returned records are saved through
 * DialDataManager, then the entry for number is read back from that store and passed to onLoaded.
 */
package app.crm;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.PhoneStatusDO;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.PhoneStatusEntity;

import java.util.List;

public class PhoneStatusQueryCallback implements Api.Callback {
    public final PhoneStatusView.PhoneStatusListener listener;
    public final String number;

    /**
     * The PhoneStatusView argument is dropped; number is the key used for the read-back.
     */
    public PhoneStatusQueryCallback(PhoneStatusView phoneStatusView, String number, PhoneStatusView.PhoneStatusListener phoneStatusListener) {
        this.number = number;
        this.listener = phoneStatusListener;
    }

    @Override
    public void onSuccess(Object t) {
        List<PhoneStatusDO> list = (List<PhoneStatusDO>) t;
        // A null or empty reply calls nothing.
        if (list != null && list.size() > 0){
            for (PhoneStatusDO phoneStatusDO : list) {
                PhoneStatusEntity entity = new PhoneStatusEntity();
                entity.setStatus(phoneStatusDO.getStatus());
                entity.setNumber_type(phoneStatusDO.getNumber_type());
                entity.setLast_time(phoneStatusDO.getLast_time());
                entity.setPhone(phoneStatusDO.getPhone());
                entity.setArea(phoneStatusDO.getArea());
                DialDataManager.getInstance().savePhoneStatus(entity);
            }
            // The record handed on comes from the store lookup by number, not from the reply list.
            PhoneStatusEntity statusEntity = DialDataManager.getInstance().getPhoneStatusByPhone(number);
            if (listener != null) {
                listener.onLoaded(statusEntity);
            }
        }
    }

    /**
     * Failures are ignored: the listener is not told and nothing is shown.
     */
    @Override
    public void onFial(int code, String msg) {
    }
}
