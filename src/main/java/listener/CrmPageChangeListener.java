package listener;

import androidx.viewpager.widget.ViewPager;

import com.jallavio.cloud_keyuan.ui.fragment.CrmFragment;

/**
 * Keeps the CRM page's tabIndex on the page shown, so search and "编辑" act on the current tab.
 */
public class CrmPageChangeListener implements ViewPager.OnPageChangeListener {

    /** The CRM page whose tab index is kept. */
    public final CrmFragment fragment;

    /**
     * @param fragment the CRM page
     */
    public CrmPageChangeListener(CrmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** Stores the page index: 0 my customers, 1 protect, 2 public, 3 dealed. */
    @Override
    public void onPageSelected(int position) {
        fragment.tabIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
