/*
 * Horizontal row of page indicator dots. setDotSize rebuilds one ImageView per page, each drawn
 * with the normal drawable, 8 dp square with 5 dp margins on every side, and keeps them in order
 * in dots. The drawable setters only store a resource id; dots already built keep their image
 * until setDotSize runs again.
 */
package com.privevia.assemble.views.viewpager.bannerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.crm.DensityUtil;

import com.jallavio.cloud_keyuan.R;

import java.util.ArrayList;
import java.util.List;

public class PageDotView extends LinearLayout {

  /**
   * Index i holds the i-th dot, in the same order as the child views.
   */
  public List<ImageView> dots = new ArrayList<ImageView>();

  public int dotCount;

  public int normalDotRes = R.drawable.bm_point_normal;
  public int selectedDotRes = R.drawable.bm_point_checked;

  public Context context;

  public PageDotView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    setOrientation(LinearLayout.HORIZONTAL);
  }

  /**
   * 设置点的数量
   * 
   * @param dataCount
   */
  public void setDotSize(int dataCount) {
    this.dotCount = dataCount;
    // Clearing both the children and the list keeps them in step; a count of zero or below leaves
    // the row empty.
    removeAllViews();
    dots.clear();
    for (int i = 0; i < this.dotCount; i++) {
      ImageView img = new ImageView(context);
      img.setImageResource(normalDotRes);

      // The dp values are turned into pixels for this context, so dots keep the same physical size
      // on every screen density.
      int size = DensityUtil.dp(context, 8.0F);
      LayoutParams params = new LayoutParams(size, size);
      int margin = DensityUtil.dp(context, 5.0F);
      // Each dot takes 5 + 8 + 5 = 18 dp of width, so n dots need 18 * n dp.
      params.setMargins(margin, margin, margin, margin);
      img.setLayoutParams(params);

      addView(img);

      dots.add(img);
    }
  }

  /**
   * 设置普通点样式
   * 
   * @param normalDotDrawableRes
   */
  public void setNormalDotDrawableRes(int normalDotDrawableRes) {
    this.normalDotRes = normalDotDrawableRes;
  }

  /**
   * 设置选中的点样式
   * 
   * @param selectedDotDrwableRes
   */
  public void setSelectedDotDrawableRes(int selectedDotDrwableRes) {
    this.selectedDotRes = selectedDotDrwableRes;
  }

}
