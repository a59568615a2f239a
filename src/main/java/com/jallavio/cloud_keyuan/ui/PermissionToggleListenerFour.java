/*
 * Records the result of a permission request on one PermissionManageActivity row. The held item's
 * granted flag is set to match the outcome, and the adapter is told to redraw so the row shows it.
 */
package com.jallavio.cloud_keyuan.ui;

import app.listener.PermissionCallback;

public class PermissionToggleListenerFour
        implements PermissionCallback {
    public final PermissionManageActivity.ListAdapter adapter;
    public final PermissionManageActivity.PermissionItem holder;

    public PermissionToggleListenerFour(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        this.adapter = adapter;
        holder = item;

    }

    @Override
    public void onDenied() {
        // The flag is set before notifyDataSetChanged so the redraw reads the new value; a denial
        // after an earlier grant turns it back off.
        holder.granted = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGranted() {
        holder.granted = true;
        adapter.notifyDataSetChanged();
    }


}
