/*
 * Fills a PhoneStatusView from a loaded PhoneStatusEntity: with no result it hides the time, title
 * and status views, otherwise it shows the number type, area and a status badge whose text and
 * background come from the matching PhoneStatusDO.PhoneStatus value. Clicking the badge hands the
 * matching explanation to a PhoneStatusMessageListener.
 */
package app.crm;

import android.view.View;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PhoneStatusDO;
import com.jallavio.cloud_keyuan.greendao.PhoneStatusEntity;

public class PhoneStatusBinder implements PhoneStatusView.PhoneStatusListener {

    public final PhoneStatusView view;

    public PhoneStatusBinder(PhoneStatusView psv) {
        this.view = psv;
    }

    @Override
    public void onLoaded(PhoneStatusEntity result) {
        if (result == null) {
            view.timeView.setVisibility(View.GONE);
            view.titleView.setVisibility(View.GONE);
            view.statusView.setVisibility(View.GONE);
        } else {
            view.timeView.setVisibility(View.VISIBLE);
            view.titleView.setVisibility(View.VISIBLE);
            view.statusView.setVisibility(View.VISIBLE);
            // The view named time shows the number type and the one named title shows the area.
            view.timeView.setText(result.getNumber_type());
            view.titleView.setText(result.getArea());
            // Stays empty if the status matches none of the four values; the badge then keeps the
            // text and background set on it earlier.
            String dataMsg = "";
            if (result.getStatus() == PhoneStatusDO.PhoneStatus.EMPTY.getValue()) {
                view.statusView.setText(PhoneStatusDO.PhoneStatus.EMPTY.getName());
                view.statusView.setBackgroundResource(R.drawable.bg_phone_status_empty);
                dataMsg = "近一个月出现过停机或者空号的号码";

            } else if (result.getStatus() == PhoneStatusDO.PhoneStatus.NORMAL.getValue()) {
                view.statusView.setText(PhoneStatusDO.PhoneStatus.NORMAL.getName());
                view.statusView.setBackgroundResource(R.drawable.bg_phone_status_normal);
                dataMsg = "正常在使用的号码，互联网活跃号码，具有高推广价值的号码";

            } else if (result.getStatus() == PhoneStatusDO.PhoneStatus.SILENT.getValue()) {
                view.statusView.setText(PhoneStatusDO.PhoneStatus.SILENT.getName());
                view.statusView.setBackgroundResource(R.drawable.bg_phone_status_silent);
                dataMsg = "超过六个月未激活过的空号和近三个月平均流量低于30M的用户，此包里面包含老人小孩的号码或行业卡，注册卡，电销卡; 营销意义不大。";

            } else if (result.getStatus() == PhoneStatusDO.PhoneStatus.RISK.getValue()) {
                view.statusView.setText(PhoneStatusDO.PhoneStatus.RISK.getName());
                view.statusView.setBackgroundResource(R.drawable.bg_phone_status_risk);
                dataMsg = "长时间关机或未开通语音服务以及易投诉的用户，未投入使用的号码。";
            }
            // The click listener is replaced on every non-null load, so a visible badge shows the
            // explanation for the latest result.
            view.statusView.setOnClickListener(new PhoneStatusMessageListener(view, dataMsg));
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(String errMsg) {

    }
}
