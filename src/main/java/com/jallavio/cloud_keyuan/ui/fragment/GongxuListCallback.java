/*
 * Receives the type list for GongxuFragment and hands it straight to the type adapter, cast
 * unchecked to a List. On failure the server message appears as a centered long toast.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import com.jallavio.cloud_keyuan.api.Api;

import java.util.List;

import app.util.ToastUtil;

public class GongxuListCallback implements Api.Callback {
    public final GongxuFragment fragment;

    public GongxuListCallback(GongxuFragment gongxuFragment) {
        this.fragment = gongxuFragment;
    }

    @Override
    public void onFial(int status, String msg) {
        ToastUtil.showCenterLongToast(msg);
    }

    @Override
    public void onSuccess(Object data) {
        List list = (List) data;
        fragment.typeAdapter.setData(list);
    }
}
