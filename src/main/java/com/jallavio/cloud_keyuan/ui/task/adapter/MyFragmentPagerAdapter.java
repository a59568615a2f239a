/*
 * Supplies a FragmentPagerAdapter with a caller-owned list of fragments and an optional parallel
 * list of titles. The page count and each page come straight from the fragment list by index, and
 * titles are looked up by the same index.
 */
package com.jallavio.cloud_keyuan.ui.task.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter
{
    public List<Fragment> fragments;
    public List<String> titleList;

    //带字符串标题的构造器
    public MyFragmentPagerAdapter(@NonNull FragmentManager fm,
                                  @NonNull List<Fragment> fragments, List<String> titles)
    {
        super( fm );
        this.fragments = fragments;
        this.titleList = titles;
    }


    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position)
    {
        return fragments.get( position );
    }

    //返回标题

    @Nullable
    @Override
    public CharSequence getPageTitle(int position)
    {
        // Titles may be null or shorter than the fragment list; a page without a matching title
        // gets null instead of an index exception.
        if (titleList != null && position < titleList.size())
        {
            return titleList.get( position );
        } else
        {
            return null;
        }
    }
}
