/*
 * Click handler for a number row. It hides the owning screen's hint text, adds this row's number
 * to the select adapter's selectedNums, and redraws that list.
 */
package com.jallavio.cloud_keyuan.ui;

import android.view.View;

public class PrettyNumAddClickListener implements View.OnClickListener {
    public final MobilePrettyNumActivity.RemarkAdapter host;
    public final String number;

    public PrettyNumAddClickListener(MobilePrettyNumActivity.RemarkAdapter remarkAdapter,String number) {
        this.host = remarkAdapter;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        host.owner.hintText.setVisibility(View.GONE);
        MobilePrettyNumActivity.SelectAdapter selectAdapter = host.owner.selectAdapter;
        selectAdapter.selectedNums.add(this.number);
        selectAdapter.notifyDataSetChanged();
    }
}
