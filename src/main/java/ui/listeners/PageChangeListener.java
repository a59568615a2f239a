package ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;

/**
 * Page listener of the customer detail tabs. The screen keeps no state per tab, so a page change
 * needs nothing beyond what the pager and its tabs already do.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    /** The detail screen whose pager this listens to. */
    public final CrmDetailActivity activity;

    /**
     * @param activity the detail screen
     */
    public PageChangeListener(CrmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
