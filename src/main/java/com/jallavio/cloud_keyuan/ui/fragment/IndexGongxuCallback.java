/*
 * Feeds the list from a GongxuPageResultDO into IndexFragment's adapter with no paging or footer
 * handling, and the page's total size is not read. A failure shows the message as a short centered
 * toast.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.GongxuPageResultDO;

import app.util.ToastUtil;

public class IndexGongxuCallback implements Api.Callback {

    public final IndexFragment fragment;

    public IndexGongxuCallback(IndexFragment indexFragment) {
        this.fragment = indexFragment;
    }

    @Override
    public void onSuccess(Object data) {
        final GongxuPageResultDO gongxuPage = (GongxuPageResultDO) data;
        fragment.gongxuAdapter.setData(gongxuPage.list);
    }

    @Override
    public void onFial(int status, String msg) {
        ToastUtil.showCenterShortToast(msg);
    }
}
