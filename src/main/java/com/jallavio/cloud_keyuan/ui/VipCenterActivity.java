/*
 * Membership center screen with two tabs, personal and company, each backed by a fixed fragment.
 * start checks login first and, when no user is logged in, opens the login flow instead of this
 * screen. onCreate wires the back button, links the tab bar to the pager, and installs an adapter
 * that serves the shared fragment and title arrays by index.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.fragment.CompanyVipCenterFragment;
import com.jallavio.cloud_keyuan.ui.fragment.PersonalVipCenterFragment;
import com.google.android.material.tabs.TabLayout;

import common.ActivityLauncher;

import user.AppLogger;

import ui.listeners.VipCloseClickListener;

import app.crm.UserSession;

import app.util.StatusBarUtil;
import app.util.ToastUtil;

public class VipCenterActivity extends AppCompatActivity {
    /**
     * Titles line up by index with fragments: position 0 is the personal tab and 1 the company
     * tab.
     */
    public String[] tabTitles = new String[]{
            "个人会员",
            "企业会员",
    };
    /**
     * The fragment instances are created with the activity object, and the adapter returns the
     * same ones on every getItem call.
     */
    public Fragment[] fragments = new Fragment[]{
            new PersonalVipCenterFragment(),
            new CompanyVipCenterFragment()
    };
    public ViewPager viewPager;

    public static void start(Context context) {
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showCenterLongToast("请先登录");
            UserSession.openLogin(context,null);
            return;
        }
        ActivityLauncher.start(context, VipCenterActivity.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        StatusBarUtil.makeStatusBarTransparent(this);

        AppLogger.log("进入到会员中心界面");

        findViewById(R.id.iv_back).setOnClickListener(new VipCloseClickListener(this));
        viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // The tabs are linked before the adapter is set; TabLayout builds its tabs from
        // getPageTitle once the pager gets its adapter.
        tabLayout.setupWithViewPager(viewPager);
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
    }

    public class MyFragmentAdapter extends FragmentPagerAdapter {
        public final Fragment[] fragments;
        public final String[] titles;

        public MyFragmentAdapter(@NonNull FragmentManager fm, Fragment[] fragments, String[] titles) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
            // state, while off-screen pages stay started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
