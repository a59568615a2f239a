/*
 * Endless-loop banner adapter. It reports Integer.MAX_VALUE pages and maps each pager position
 * onto the data list by modulo. The subclass's createItemView builds each page, which is then
 * added to the pager. With POSITION_NONE, every page is rebuilt after a data change.
 */
package com.privevia.assemble.views.viewpager.bannerviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import common.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerPagerAdapter<T> extends PagerAdapter {

  public List<T> data = new ArrayList<T>();

  /**
   * Written by AutoBannerView.setData and read by BannerViewPager.setAdapter; being static, it is
   * shared by all banners.
   */
  public static int dataSize;

  public BannerPagerAdapter(Context context) {
  }

  @Override
  public int getCount() {
    return Integer.MAX_VALUE;
  }

  public abstract View createItemView(T data, int position);

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Empty data yields no page; this check also keeps the modulo below from dividing by zero.
    if (data.size() == 0) {
      return null;
    }

    // Example: with 3 items, pager position 7 gives 7 % 3 = 1, so the second item is shown.
    int mPosition = position % data.size();
    mPosition = Math.abs(mPosition);
    if (data.size() == 0) {
      return null;
    }
    T data = this.data.get(mPosition);
    Logger.info("正在生成第几页："+position+",正在调用mData的位置：" + mPosition);
    // The raw pager position, not the wrapped index, is what createItemView receives.
    View itemView = createItemView(data, position);
    ((ViewPager) container).addView(itemView);
    return itemView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    Logger.info("正在销毁第几页：" + position);
    container.removeView((View) object);
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

}
