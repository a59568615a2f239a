/*
 * Hosts BusinessFragment on its own screen: it sets the layout, then puts a new fragment, tagged
 * "数据推荐", into the window's root content container.
 */
package com.jallavio.cloud_keyuan.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.fragment.BusinessFragment;

import app.util.FragmentUtil;

public class BusinessActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);

        // A new BusinessFragment is created on every call to onCreate.
        FragmentUtil.replaceFragment(getSupportFragmentManager(),new BusinessFragment(),"数据推荐",android.R.id.content);
    }
}
