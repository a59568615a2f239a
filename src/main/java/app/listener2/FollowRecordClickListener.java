/*
 * Each click opens a new FollowRecordDialog for the fragment's current customer. A
 * FollowRecordCallback that holds this listener is attached first, so the callback can reach the
 * fragment. The listener and customer are set before show().
 */
package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.fragment.CrmDetailFollowRecordFragment;

import app.dialog.FollowRecordDialog;

public class FollowRecordClickListener implements View.OnClickListener{

    public final CrmDetailFollowRecordFragment fragment;

    public FollowRecordClickListener(CrmDetailFollowRecordFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        final FollowRecordDialog followRecordDialog = new FollowRecordDialog(fragment.getContext());
        followRecordDialog.listener = new FollowRecordCallback(this);
        followRecordDialog.customer = fragment.customer;
        followRecordDialog.show();
    }
}
