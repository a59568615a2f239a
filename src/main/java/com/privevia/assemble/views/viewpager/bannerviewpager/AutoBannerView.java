/*
 * Banner container holding a BannerPagerAdapter. setCallback wraps a ViewCreator into an anonymous
 * adapter. setData refills that adapter's list and publishes its size through the static
 * BannerPagerAdapter.dataSize, which BannerViewPager reads when an adapter is set on it. The
 * interval setter writes another static field, so it applies to every banner pager at once.
 */
package com.privevia.assemble.views.viewpager.bannerviewpager;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.util.List;

public class AutoBannerView<T> extends RelativeLayout {

  public interface ViewCreator<T> {
    public View createView(T data, int position);
  }

  public BannerPagerAdapter<T> adapter;

  protected AutoBannerView() {
    super(null);
  }

  /**
   * Needs a prior setCallback, since adapter is null until setAdapter stores one.
   */
  public void setData(@Nullable List<T> data) {
    this.adapter.data.clear();
    // A null list leaves the adapter empty, so the size published below is 0.
    if (data != null) {
      this.adapter.data.addAll(data);
    }
    // Static field, so the last banner to call setData decides the size every BannerViewPager
    // reads.
    BannerPagerAdapter.dataSize = this.adapter.data.size();
    this.adapter.notifyDataSetChanged();
    throw null;
  }

  private void setAdapter(BannerPagerAdapter<T> adapter) {
    this.adapter = adapter;

    throw null;
  }

  public void setCallback(ViewCreator<T> callback) {
    setAdapter(new BannerPagerAdapter<T>(getContext()) {
      @Override
      public View createItemView(T data, int position) {
        // Without a creator, each page view handed to the adapter is null.
        if (callback == null) {
          return null;
        }
        return callback.createView(data, position);
      }
    });
    throw null;
  }

  public void setIntervalTime(long intervalTime) {
    BannerViewPager.intervalTime = intervalTime;
  }
}
