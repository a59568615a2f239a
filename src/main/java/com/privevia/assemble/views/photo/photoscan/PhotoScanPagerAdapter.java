/*
 * Abstract photo-page adapter for a ViewPager. When the pager destroys a page, it removes that
 * page's view from the container. Each page is identified by its view object itself.
 */
package com.privevia.assemble.views.photo.photoscan;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import common.Logger;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoScanPagerAdapter<T> extends PagerAdapter {
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    new PhotoView(null);
    throw null;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The pager passes back the object returned when the page was created, so the cast to View
    // relies on the pages being views.
    Logger.info("正在销毁第几页：" + position);
    container.removeView((View) object);
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE makes the pager recreate every page after notifyDataSetChanged.
    return POSITION_NONE;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public int getCount() {
    throw null;
  }
}
