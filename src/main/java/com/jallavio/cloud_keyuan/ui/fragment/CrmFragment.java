/*
 * Builds a customer screen with a keyword search bar, four customer list tabs in a ViewPager and a
 * right-hand drawer holding a filter fragment. The tab fragments are created once and kept in
 * fields so that applySearch can reach them directly. A search writes the keyword into the shared
 * filterDO, hands that same object to the tab picked by tabIndex, rewinds that tab's page to 0 and
 * reloads it. onCreateView must have run before applySearch is called, since the search box and
 * the tab fragments are only created there.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.dialog.CrmEditAddDialog;
import listener.CrmPageChangeListener;
import app.listener2.CrmRefreshClickListener;
import listener.CrmSearchActionListener;
import app.listener2.CrmSearchFieldClickListener;
import app.util.FragmentUtil;

import com.blankj.utilcode.util.StringUtils;
import com.jallavio.cloud_keyuan.ui.task.adapter.MyFragmentPagerAdapter;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.CustomerFilterDO;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class CrmFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    public View searchButton;
    public TextView searchTypeView;
    public EditText searchEdit;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public DrawerLayout drawerLayout;
    public View menuButton;
    public FrameLayout menuRightLayout;
    public View filterButton;

    public CrmMySelfFragment mySelfFragment;
    public CrmProtectFragment protectFragment;
    public CrmPublicFragment publicFragment;
    public CrmDealedFragment dealedFragment;

    /**
     * Position of the tab that applySearch reloads. Values 0 to 3 follow the order in which the
     * tab fragments are added to the pager, and any other value makes applySearch reload nothing.
     */
    public int tabIndex = 0;

    /**
     * Which filterDO field a keyword goes into. applySearch knows "name", "phone" and
     * "company_name"; with any other value a non-empty keyword leaves all three fields unchanged.
     */
    public String searchType = "name";

    public CrmFilterFragment filterFragment;

    /**
     * One filter object shared by reference with whichever tab applySearch last handed it to, so a
     * later change here also shows in that tab's filter.
     */
    public CustomerFilterDO filterDO = new CustomerFilterDO();

    @Override
    public void onClick(View v) {
        // The menu icon opens a CrmEditAddDialog whose result goes to a CrmFragmentMenuCallback
        // bound to this fragment; the filter icon slides the right-hand drawer open with
        // animation.
        if (v.getId() == R.id.iv_menu) {
            CrmEditAddDialog crmEditAddDialog = new CrmEditAddDialog(getContext());
            crmEditAddDialog.listener = new CrmFragmentMenuCallback(this);
            crmEditAddDialog.show();
        } else if (v.getId() == R.id.iv_filter) {
            drawerLayout.openDrawer(menuRightLayout, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call and returned as is afterwards, so listeners,
        // pager fragments and the filter fragment are set up once even if the view is asked for
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_crm, container, false);

            searchButton = rootView.findViewById(R.id.iv_search);
            searchButton.setOnClickListener(new CrmRefreshClickListener(this));

            searchEdit = rootView.findViewById(R.id.et_search);
            //设置软键盘搜索行为
            searchEdit.setOnEditorActionListener(new CrmSearchActionListener(this));

            searchTypeView = rootView.findViewById(R.id.tv_search_type);
            searchTypeView.setOnClickListener(new CrmSearchFieldClickListener(this));
            tabLayout = rootView.findViewById(R.id.tabLayout);
            viewPager = rootView.findViewById(R.id.viewPager);
            // This order fixes the tab positions used by tabIndex: 0 CrmMySelfFragment, 1
            // CrmProtectFragment, 2 CrmPublicFragment, 3 CrmDealedFragment. The titles below must
            // be listed in the same order.
            ArrayList<Fragment> mFragments = new ArrayList<>();
            mySelfFragment = new CrmMySelfFragment();
            mFragments.add(mySelfFragment);
            protectFragment = new CrmProtectFragment();
            mFragments.add(protectFragment);
            publicFragment = new CrmPublicFragment();
            mFragments.add(publicFragment);
            dealedFragment = new CrmDealedFragment();
            mFragments.add(dealedFragment);
            ArrayList<String> mTitle = new ArrayList<>();
            mTitle.add("我的客户");
            mTitle.add("即将掉保");
            mTitle.add("客户公海");
            mTitle.add("成交客户");

            // The child fragment manager is used because the tab pages live inside this fragment.
            MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitle);
            viewPager.setAdapter(mAdapter);
            // setupWithViewPager builds the tabs from the adapter's page titles, so it must come
            // after setAdapter.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.addOnPageChangeListener(new CrmPageChangeListener(this));

            drawerLayout = rootView.findViewById(R.id.layout_drawer);
            menuRightLayout = rootView.findViewById(R.id.layout_menu_right);
            // The filter fragment receives the drawer and a CrmFilterFragmentListener bound to
            // this fragment before it is attached. It is then placed in the drawer's right-hand
            // container under the tag crm_filter.
            filterFragment = new CrmFilterFragment();
            filterFragment.drawerLayout = drawerLayout;
            filterFragment.callback = new CrmFilterFragmentListener(this);
            FragmentUtil.replaceFragment(getChildFragmentManager(), filterFragment,
                    "crm_filter", R.id.layout_menu_right);

            filterButton = rootView.findViewById(R.id.iv_filter);
            filterButton.setOnClickListener(this);
            menuButton = rootView.findViewById(R.id.iv_menu);
            menuButton.setOnClickListener(this);

        }


        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * 执行搜索
     */
    public static void applySearch(CrmFragment fragment) {
        // Worked example: searchType "phone" with keyword "138" gives phone = "138" and clears
        // name and company_name. An empty box clears all three, so a blank search drops any
        // keyword filter but keeps the other filterDO fields.
        String keyword = fragment.searchEdit.getText().toString();
        if (!StringUtils.isEmpty(keyword)) {
            if ("name".equals(fragment.searchType)) {
                fragment.filterDO.name = keyword;
                fragment.filterDO.phone = null;
                fragment.filterDO.company_name = null;
            } else if ("phone".equals(fragment.searchType)) {
                fragment.filterDO.phone = keyword;
                fragment.filterDO.name = null;
                fragment.filterDO.company_name = null;
            } else if ("company_name".equals(fragment.searchType)) {
                fragment.filterDO.company_name = keyword;
                fragment.filterDO.name = null;
                fragment.filterDO.phone = null;
            }

        } else {
            fragment.filterDO.name = null;
            fragment.filterDO.phone = null;
            fragment.filterDO.company_name = null;
        }
        // The chosen tab receives the same filterDO, is rewound to page 0 and is reloaded with
        // loadMore false, so the shown tabs replace their list rather than append to it.
        int tabIndex = fragment.tabIndex;
        if (tabIndex == 0) {
            fragment.mySelfFragment.filterDO = fragment.filterDO;
            fragment.mySelfFragment.page = 0;
            fragment.mySelfFragment.loadData(false);
        } else if (tabIndex == 1) {
            fragment.protectFragment.filterDO = fragment.filterDO;
            fragment.protectFragment.page = 0;
            fragment.protectFragment.loadData(false);
        } else if (tabIndex == 2) {
            fragment.publicFragment.filterDO = fragment.filterDO;
            fragment.publicFragment.page = 0;
            fragment.publicFragment.loadData(false);
        } else if (tabIndex == 3) {
            // The dealed tab keeps its filter in a field named filter instead of filterDO.
            fragment.dealedFragment.filter = fragment.filterDO;
            fragment.dealedFragment.page = 0;
            fragment.dealedFragment.loadData(false);
        }
    }

}
