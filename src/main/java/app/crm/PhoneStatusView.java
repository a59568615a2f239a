/*
 * Binds a number's line status and recent-call tag onto label views, and turns taps on them into
 * explanation or delete-confirmation alerts. The caller creates one instance per Context and
 * assigns the TextView fields before binding. bindPhoneStatus maps a stored status code to a
 * label, background and explanation; bindRecentCall maps a calledInAnyDays code to a label and
 * background. With a DeleteListener, a confirmed delete reports the status code or the recent-call
 * code to it. Without one, a status tap only explains, and this call gives the recent-call tag no
 * tap handler.
 */
package app.crm;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.DialRecordEntityWrapper;
import com.jallavio.cloud_keyuan.api.PhoneStatusDO.PhoneStatus;
import com.jallavio.cloud_keyuan.greendao.PhoneStatusEntity;

import alert.AlertDialogBuilder;

public class PhoneStatusView {
    public final Context context;
    /**
     * The constructor leaves these view fields unset; statusView and recentCallView must be
     * assigned before the bind calls or those calls throw NullPointerException.
     */
    public TextView titleView;
    public TextView statusView;
    public TextView recentCallView;
    public TextView timeView;

    public PhoneStatusView(Context context){
        this.context = context;
    }

    public void bindPhoneStatus(PhoneStatusEntity phoneStatusEntity, DeleteListener listener){
        // A null record hides the label and returns before any text or handler is set.
        if (phoneStatusEntity == null){
            statusView.setVisibility(View.GONE);
            return;
        }
        statusView.setVisibility(View.VISIBLE);
        // Status is compared with each PhoneStatus value in turn; a code matching none leaves the
        // view visible with its earlier text and background, and an empty message.
        int status = phoneStatusEntity.getStatus();
        String message = "";
        if (status == PhoneStatus.EMPTY.getValue()){
            statusView.setText(PhoneStatus.EMPTY.getName());
            statusView.setBackgroundResource(R.drawable.bg_phone_status_empty);
            message = "近一个月出现过停机或者空号的号码";
        }else if (status == PhoneStatus.NORMAL.getValue()){
            statusView.setText(PhoneStatus.NORMAL.getName());
            statusView.setBackgroundResource(R.drawable.bg_phone_status_normal);
            message = "正常在使用的号码，互联网活跃号码，具有高推广价值的号码";
        }else if (status == PhoneStatus.SILENT.getValue()){
            statusView.setText(PhoneStatus.SILENT.getName());
            statusView.setBackgroundResource(R.drawable.bg_phone_status_silent);
            message = "超过六个月未激活过的空号和近三个月平均流量低于30M的用户，此包里面包含老人小孩的号码或行业卡，注册卡，电销卡; 营销意义不大。";
        }else if (status == PhoneStatus.RISK.getValue()){
            statusView.setText(PhoneStatus.RISK.getName());
            statusView.setBackgroundResource(R.drawable.bg_phone_status_risk);
            message = "长时间关机或未开通语音服务以及易投诉的用户，未投入使用的号码。";
        }
        // Each non-null bind sets a new click handler carrying this binding's message, status and
        // listener.
        statusView.setOnClickListener(new PhoneStatusClickListener(this, listener, message, status));
    }

    /**
     * Inner class, so it reads context and statusView of the enclosing view; its dialog title is
     * the label text at click time.
     */
    class PhoneStatusClickListener implements View.OnClickListener {

        private final DeleteListener listener;
        private final String message;
        private final int status;

        public PhoneStatusClickListener(PhoneStatusView phoneStatusView, DeleteListener listener, String message, int status) {
            this.listener = listener;
            this.message = message;
            this.status = status;
        }

        @Override
        public void onClick(View view) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.title = statusView.getText().toString();
            // With a listener, the alert adds a delete prompt and offers delete on the right and
            // cancel on the left; without one it shows only the message and one confirm button.
            if (listener != null){
                builder.message = message + "\n\n" + "是否删除 此类型的所有号码？";
                DialogInterface.OnClickListener confirmClickListener = new ConfirmStatusDeleteListener(this, status);
                builder.rightButtonText = "删除";
                builder.rightButtonListener = confirmClickListener;
                DialogInterface.OnClickListener cansleListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                };
                builder.leftButtonText = "取消";
                builder.leftButtonListener = cansleListener;
                builder.show();
            }else {
                builder.message = message;
                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                };
                builder.rightButtonText = "确定";
                builder.rightButtonListener = okListener;
                builder.show();
            }

        }

        /**
         * Nested in PhoneStatusClickListener so it reports through that listener field; it closes
         * the dialog before calling onDeleteStatus with the bound status code.
         */
        class ConfirmStatusDeleteListener implements DialogInterface.OnClickListener {

            private final int status;

            public ConfirmStatusDeleteListener(PhoneStatusClickListener phoneStatusClickListener, int status) {
                this.status = status;
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (listener != null){
                    listener.onDeleteStatus(status);
                }
            }
        }
    }

    public void bindRecentCall(DialRecordEntityWrapper.RecentCallDO recentCall, DeleteListener listener){
        // A null record or an empty calledInAnyDays hides the tag.
        if (recentCall == null){
            recentCallView.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(recentCall.calledInAnyDays)){
            recentCallView.setVisibility(View.VISIBLE);
            // Four codes are recognised, for 1, 3, 7 and 30 days; an unrecognised non-empty code
            // shows the tag with its earlier text and background.
            if ("called_in_1_days".equals(recentCall.calledInAnyDays)){
                recentCallView.setText("一天内拨打过");
                recentCallView.setBackgroundResource(R.drawable.bg_recent_call_in_1_day);
            }else if ("called_in_3_days".equals(recentCall.calledInAnyDays)){
                recentCallView.setText("三天内拨打过");
                recentCallView.setBackgroundResource(R.drawable.bg_recent_call_in_3_day);
            }else if ("called_in_7_days".equals(recentCall.calledInAnyDays)){
                recentCallView.setText("本周拨打过");
                recentCallView.setBackgroundResource(R.drawable.bg_recent_call_in_7_day);
            }else if ("called_in_30_days".equals(recentCall.calledInAnyDays)){
                recentCallView.setText("本月拨打过");
                recentCallView.setBackgroundResource(R.drawable.bg_recent_call_in_30_day);
            }
            // A handler is attached only when a listener is given, so a null listener adds no
            // delete option here.
            if (listener != null)
                recentCallView.setOnClickListener(new RecentCallClickListener(this, listener, recentCall));
        }else {
            recentCallView.setVisibility(View.GONE);
        }
    }

    /**
     * Inner class that reads context and recentCallView from the enclosing view; it always offers
     * delete, as it is created only with a listener.
     */
    class RecentCallClickListener implements View.OnClickListener {

        private final DeleteListener listener;
        private final DialRecordEntityWrapper.RecentCallDO recentCall;

        public RecentCallClickListener(PhoneStatusView phoneStatusView, DeleteListener listener, DialRecordEntityWrapper.RecentCallDO recentCall) {
            this.listener = listener;
            this.recentCall = recentCall;
        }

        @Override
        public void onClick(View view) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.title = recentCallView.getText().toString();
            builder.message = "是否删除 此类型的所有号码？";
            DialogInterface.OnClickListener ocl = new ConfirmDeleteListener(this);
            builder.rightButtonText = "删除";
            builder.rightButtonListener = ocl;
            DialogInterface.OnClickListener cansleListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            };
            builder.leftButtonText = "取消";
            builder.leftButtonListener = cansleListener;
            builder.show();
        }

        /**
         * Closes the dialog, then passes the raw calledInAnyDays code, such as "called_in_3_days",
         * to onDeleteType.
         */
        class ConfirmDeleteListener implements DialogInterface.OnClickListener {

            public ConfirmDeleteListener(RecentCallClickListener recentCallClickListener) {
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (listener != null){
                    listener.onDeleteType(recentCall.calledInAnyDays);
                }
            }
        }
    }

    /**
     * Receives confirmed deletes: onDeleteStatus gets the numeric status code, onDeleteType gets
     * the calledInAnyDays code string.
     */
    public interface DeleteListener {
        void onDeleteStatus(int status);

        void onDeleteType(String calledInAnyDays);
    }

    /**
     * PhoneStatusLoadCallback calls onSuccess or onFailure, and PhoneStatusQueryCallback calls
     * onLoaded with the stored entry.
     */
    public interface PhoneStatusListener{
        void onSuccess();

        void onFailure(String msg);

        void onLoaded(PhoneStatusEntity phoneStatusEntity);
    }
}
