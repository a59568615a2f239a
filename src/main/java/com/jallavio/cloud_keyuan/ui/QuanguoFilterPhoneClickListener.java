/*
 * Filters the Quanguo result list down to entries that have a matching phone number, and shows how
 * many remain.
 */
package com.jallavio.cloud_keyuan.ui;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.jallavio.cloud_keyuan.api.GaodeDO;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only results where at least one ";"-separated part of tel passes RegexUtils.isMobileSimple.
 */
public class QuanguoFilterPhoneClickListener
        implements View.OnClickListener {
    public final QuanguoActivity activity;

    public QuanguoFilterPhoneClickListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<GaodeDO> list = this.activity.listAdapter.dataList;
        ArrayList<GaodeDO> filterList = new ArrayList();
        for (GaodeDO gdo : list) {
            // TextUtils.isEmpty covers both null and the empty string, so such entries are dropped
            // without being split.
            if (TextUtils.isEmpty(gdo.tel))
                continue;
            // A tel value of "x;y" splits into two parts, which are checked in order.
            String[] phones = gdo.tel.split(";");
            for (int i = 0; i < phones.length; i++) {
                if (!RegexUtils.isMobileSimple(phones[i]))
                    continue;
                filterList.add(gdo);
                // break stops at the first passing part, so an entry with two valid numbers is
                // added only once.
                break;
            }
        }
        this.activity.listAdapter.filterItems(filterList);
        // The count shown is the filtered size; for example, keeping 5 of 12 entries shows 5.
        this.activity.totalSizeView.setText(String.valueOf(filterList.size()));
    }
}
