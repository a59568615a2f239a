/*
 * Common base for the app's activities. On create it registers itself with the shared event bus
 * manager, keeps a self reference and builds a permission helper bound to itself; on destroy it
 * unregisters. Subclasses override the two MessageEvent handlers, which run on the main thread,
 * one for normal events and one for sticky events. The base versions do nothing.
 */
package com.privevia.assemble.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import events.MessageEvent;
import permission.PermissionHelper;

import bus.EventBusManager;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity {

    /**
     * Refers to this same object once onCreate has run, and is null before that.
     */
    public BaseActivity activity;

    public PermissionHelper permissionHelper;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusManager.getInstance().register(this);
        activity = this;
        permissionHelper = new PermissionHelper(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a subclass must call super in both methods
        // to keep registration balanced.
        EventBusManager.getInstance().unregister(this);
    }

    //Event
    //普通事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
    }
    //粘性事件Sticky Event
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(MessageEvent event){
    }


    //权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passed on, so the permission helper's fragment hears the results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
