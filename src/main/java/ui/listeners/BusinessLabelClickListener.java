/*
 * Handles a tap on the business-label entry. Users for whom UserSession.hasVipInfo is true get a
 * TradeBusinessDialog whose listener is a BusinessLabelCallback on the same activity. Other users
 * get an alert explaining that custom data labels are a membership benefit. That alert offers two
 * buttons: one calls customer service and the other opens VipCenterActivity.
 */
package ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.BusinessLabelActivity;
import com.jallavio.cloud_keyuan.ui.VipCenterActivity;

import alert.AlertDialogBuilder;
import config.AppConfig;
import app.crm.UserSession;
import app.dialog.TradeBusinessDialog;
import common.StringUtil;

/**
 * 业务标签点击监听器
 */
public class BusinessLabelClickListener implements View.OnClickListener {
    public final BusinessLabelActivity activity;
    
    public BusinessLabelClickListener(BusinessLabelActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if (UserSession.hasVipInfo()) {
            TradeBusinessDialog tradeBusinessDialog = new TradeBusinessDialog(activity);
            // The listener is attached before show so the dialog can report back as soon as it is
            // visible.
            tradeBusinessDialog.listener = new BusinessLabelCallback(activity);
            tradeBusinessDialog.show();
        } else {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity.instance);
            alertDialogBuilder.title = "温馨提示";
            alertDialogBuilder.message = "自定义数据标签是指上报您需要的数据关键词，系统会自动为您匹配精准数据，属于企业会员权益， 请联系客服进行咨询！";

            alertDialogBuilder.secondButtonText = "联系客服";
            alertDialogBuilder.secondButtonListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The alert is dismissed before the dialer starts so it does not remain over
                    // the activity.
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // ACTION_VIEW with a tel: URI opens the dialer with the service number from
                    // AppConfig filled in; it does not place the call.
                    intent.setData(Uri.parse(StringUtil.builder("tel:").append(AppConfig.getServicePhone()).toString()));
                    activity.startActivity(intent);
                }
            };

            alertDialogBuilder.firstButtonText = "开通会员";
            alertDialogBuilder.firstButtonListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    VipCenterActivity.start(activity.instance);
                }
            };
            alertDialogBuilder.show();
        }
    }
}
