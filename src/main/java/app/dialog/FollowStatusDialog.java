/*
 * Centered picker of five customer follow-up statuses. The dialog itself is the click listener for
 * all five rows. onClick maps the clicked row's id to a status code and passes it to listener,
 * cast to FollowStatusCallback. It closes after every click, even when listener is null.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;

import java.util.Objects;

import app.crm.DensityUtil;
import ui.listeners.FollowStatusCallback;

/**
 * 客户跟进状态选择对话框
 */
public class FollowStatusDialog extends Dialog implements View.OnClickListener {
    public View firstVisitView;
    public View followPauseView;
    public View dealDoneView;
    public View offerPriceView;
    public View haveInterestView;
    /**
     * When set, it must be a FollowStatusCallback, because onClick casts it before reporting the
     * status.
     */
    public FollowStatusListener listener;

    public FollowStatusDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onClick(View v) {
        // The codes sent are FIRST_VISIT, HAVE_INSTERST, OFFER_PRICE, DEAL_DONE and FOLLOW_PAUSE,
        // passed to the callback exactly as these literals are spelled.
        if (v.getId() == R.id.tv_first_visit) {
            if (listener != null) {
                ((FollowStatusCallback) listener).onStatusSelected("FIRST_VISIT");
            }
        } else if (v.getId() == R.id.tv_have_insterst) {
            if (listener != null) {
                ((FollowStatusCallback) listener).onStatusSelected("HAVE_INSTERST");
            }
        } else if (v.getId() == R.id.tv_offer_price) {
            if (listener != null) {
                ((FollowStatusCallback) listener).onStatusSelected("OFFER_PRICE");
            }
        } else if (v.getId() == R.id.tv_deal_done) {
            if (listener != null) {
                ((FollowStatusCallback) listener).onStatusSelected("DEAL_DONE");
            }
        } else if (v.getId() == R.id.tv_follow_pause) {
            if (listener != null) {
                ((FollowStatusCallback) listener).onStatusSelected("FOLLOW_PAUSE");
            }
        }
        // Runs for every clicked view, so a selection always closes the picker, and with a null
        // listener a click simply closes it without reporting.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_crm_follow_status_select_layout);
        // Each row registers this dialog as its listener, so a new row needs both a
        // setOnClickListener call here and a matching branch in onClick.
        firstVisitView = findViewById(R.id.tv_first_visit);
        firstVisitView.setOnClickListener(this);

        haveInterestView = findViewById(R.id.tv_have_insterst);
        haveInterestView.setOnClickListener(this);

        offerPriceView = findViewById(R.id.tv_offer_price);
        offerPriceView.setOnClickListener(this);

        dealDoneView = findViewById(R.id.tv_deal_done);
        dealDoneView.setOnClickListener(this);

        followPauseView = findViewById(R.id.tv_follow_pause);
        followPauseView.setOnClickListener(this);
    }

    /**
     * Uses the same centered, full-width layout as the other pickers, with 24dp of side padding
     * applied after super.show() creates the window.
     */
    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        Objects.requireNonNull(dialogWindow);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(DensityUtil.dpToPx(24), 0, DensityUtil.dpToPx(24), 0);
        this.getWindow().setAttributes(lp);
    }

    public interface FollowStatusListener {
    }
}
