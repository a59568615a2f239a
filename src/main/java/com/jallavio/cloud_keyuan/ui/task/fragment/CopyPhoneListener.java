/*
 * Copy button of the long-press dialog: dismisses the dialog, copies the pressed row's phone
 * number to the clipboard using the fragment's context, then shows a centered long toast.
 */
package com.jallavio.cloud_keyuan.ui.task.fragment;

import android.content.DialogInterface;

import app.util.ClipboardHelper;
import app.util.ToastUtil;

public class CopyPhoneListener implements DialogInterface.OnClickListener {
    public final ItemLongClickListener listener;

    public CopyPhoneListener(ItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ClipboardHelper.copyToClipboard(listener.adapter.getFragment().getContext(), listener.entity.getPhone());
        ToastUtil.showCenterLongToast("号码已复制");
    }
}
