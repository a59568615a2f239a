/*
 * Activity that implements the IApiEventHandler interface; its creation calls super.onCreate and
 * reads the launching intent.
 */
package com.jallavio.cloud_keyuan.douyinapi;

import android.app.Activity;
import android.os.Bundle;

import api.IApiEventHandler;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        throw null;
    }
}
