/*
 * ViewPager that pages itself forward on a fixed interval. startSchedule hands a RepeatTask to the
 * shared TaskScheduler's timer, and each tick posts setCurrentItem(current + 1) to this view's
 * handler. A touch-down cancels the task and a touch-up or cancel starts it again, so auto paging
 * does not fight a drag. setAdapter starts near the middle of the adapter's huge page range, at a
 * page that maps to the first data item. Attaching restarts the task and detaching cancels it
 * along with queued posts.
 */
package com.privevia.assemble.views.viewpager.bannerviewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import common.Logger;
import app.schedule.RepeatTask;
import app.schedule.TaskScheduler;

public class BannerViewPager extends ViewPager {

  /**
   * Static, so it is shared by all instances; it is in milliseconds and serves as both the first
   * delay and the period (5 * 1000 = 5000 ms).
   */
  public static long intervalTime = 5 * 1000;
  public Handler handler = new Handler();

  /**
   * Copied from BannerPagerAdapter.dataSize in setAdapter; while it is 0, attaching does not start
   * paging.
   */
  public int dataCount;

  public BannerViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RepeatTask scheduledTask;

  public void startSchedule() {
    // Keeps a task that is still running, so repeated touch-up events do not add a second timer
    // task.
    if (scheduledTask != null && scheduledTask.running) {// 若已存在任务，正在执行，则直接返回
      return;
    }

    scheduledTask = new RepeatTask() {

      @Override
      public void execute() {
        // 通过handler切换到UI线程更新当前页
        handler.post(new Runnable() {

          @Override
          public void run() {
            // The index only grows; the adapter's Integer.MAX_VALUE count leaves room for a very
            // long run.
            setCurrentItem(BannerViewPager.this.getCurrentItem() + 1);
          }
        });
      }
    };
    TaskScheduler scheduler = TaskScheduler.getInstance();
    scheduler.timer.purge();
    if (scheduledTask.running) {
      Logger.debug("此任务正在执行，如果要重新开始请先调用stopSchedule()");
    } else {
      Logger.debug("开始执行");
      scheduler.timer.scheduleAtFixedRate(scheduledTask, intervalTime, intervalTime);
      scheduler.tasks.add(scheduledTask);
    }
  }

  public boolean scrollEnabled = true;

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        // 触碰事件发生的时候，暂停任务
        TaskScheduler.getInstance().cancel(scheduledTask);
        break;
      }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        // 触碰事件结束的时候，开始任务
        startSchedule();
        break;
      }
    }

    // Touch events still pause and resume the task when scrolling is disabled; only the swipe
    // itself is blocked.
    return scrollEnabled && super.onInterceptTouchEvent(ev);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        // 触碰事件结束的时候再次开启任务
        startSchedule();
        break;
      }
    }
    // Returns false while scrolling is disabled, so the drag is not consumed here.
    return scrollEnabled && super.onTouchEvent(ev);
  }

  @Override
  public void setAdapter(PagerAdapter adapter) {
    super.setAdapter(adapter);
    this.dataCount = BannerPagerAdapter.dataSize;
    // With no data, there is no start position and no timer.
    if (this.dataCount == 0) {
      return;
    }
    // 从中间附近、且对应第一条数据的位置开始，便于左右循环滑动
    int firstItem = Integer.MAX_VALUE / 2;
    // Any dataCount consecutive integers include one multiple of dataCount, so the loop always
    // finds a start. Example: 1073741823 with 3 items steps down to 1073741822 and 1073741821,
    // then stops at 1073741820, where 1073741820 % 3 = 0 maps to item 0.
    for (int i = 0; i < this.dataCount; i++) {
      firstItem--;
      if (firstItem % this.dataCount == 0) {
        this.setCurrentItem(firstItem);
        break;
      }
    }

    // Runs even before the view is attached; onAttachedToWindow then replaces this task.
    startSchedule();
  }

  public void setScrollEnabled(boolean enabled) {
    this.scrollEnabled = enabled;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Restarts only when setAdapter saw data.
    if (this.dataCount != 0) {
      // A task started by setAdapter before attaching has not run yet; cancel it so only one pages.
      TaskScheduler.getInstance().cancel(scheduledTask);
      startSchedule();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // The task is null if no adapter with data was ever set.
    if (scheduledTask != null) {
      TaskScheduler.getInstance().cancel(scheduledTask);
    }
    // Drops page-advance posts already queued, so none run after detach.
    handler.removeCallbacksAndMessages(null);
    super.onDetachedFromWindow();
  }

}
