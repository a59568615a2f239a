/*
 * Shows a list of banner details as swipeable pages under a tab strip, opens on a chosen page, and
 * wires a contact button to that starting banner's phone. The list and the start index come from
 * the launching Intent. Each banner becomes one TuokeBannerDetailFragment, and its title becomes
 * the tab label. Both lists are built in the same order, so tab and page indexes line up.
 */
package com.privevia.user.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import common.Logger;

import app.consult.ConsultClickListener;
import app.util.StatusBarUtil;

import com.jallavio.cloud_keyuan.ui.task.adapter.MyFragmentPagerAdapter;
import com.privevia.user.api.domain.TuokeBannerDO;
import com.privevia.user.ui.fragment.TuokeBannerDetailFragment;
import com.jallavio.cloud_keyuan.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TuokeBannerDetailActivity extends AppCompatActivity {

    public static final int DEFAULT_POSITION = 0;

    public List<TuokeBannerDO> detailList;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TuokeBannerDetailActivity self;
    public int position;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuoke_banner_detail);
        StatusBarUtil.makeStatusBarTransparent(this);

        self = this;
        // Needs a serializable list under "detail_list"; the code below iterates over it and
        // indexes into it.
        detailList = (List<TuokeBannerDO>) getIntent().getSerializableExtra("detail_list");
        // Defaults to the first page. The value must be below the list size because it also
        // indexes detailList in the contact lookup.
        position = getIntent().getIntExtra("position",DEFAULT_POSITION);

        Logger.log("111");

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);


        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (TuokeBannerDO t : detailList){
            fragmentList.add(new TuokeBannerDetailFragment(t));
            titleList.add(t.title);
        }
        MyFragmentPagerAdapter myPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList,titleList);

        viewPager.setAdapter(myPagerAdapter);
        // Called after setAdapter so the tabs are built from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
        // Picking the start page after tab setup keeps the tab strip and the pager on the same
        // item.
        viewPager.setCurrentItem(position);


        // Only the starting banner's phone is used; swiping to another page does not change the
        // contact target.
        String contactPhone = detailList.get(position).contact_phone;
        kefuView = findViewById(R.id.tv_kefu);
        kefuView.setOnClickListener(new ConsultClickListener(this,contactPhone));

    }


    public View kefuView;
}
