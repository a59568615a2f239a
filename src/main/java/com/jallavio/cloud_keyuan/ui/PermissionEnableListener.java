package com.jallavio.cloud_keyuan.ui;

import app.listener.PermissionCallback;

/**
 * Stores the permission outcome on the item and redraws the whole list, whether granted or denied.
 */
public class PermissionEnableListener implements PermissionCallback {
    public final PermissionManageActivity.PermissionItem holder;
    public final PermissionManageActivity.ListAdapter adapter;

    public PermissionEnableListener(PermissionManageActivity.ListAdapter listAdapter, PermissionManageActivity.PermissionItem permissionItem) {
        this.adapter = listAdapter;
        this.holder = permissionItem;
    }

    @Override
    public void onDenied() {
        holder.isOpen = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGranted() {
        holder.isOpen = true;
        adapter.notifyDataSetChanged();
    }
}
