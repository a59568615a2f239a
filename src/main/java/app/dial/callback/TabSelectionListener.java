/*
 * Tab listener that copies the selected tab's position into AutoDialTaskActivity.currentTab, so
 * other activity code can tell which tab is showing.
 */
package app.dial.callback;

import com.google.android.material.tabs.TabLayout;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;

/**
 * Keeps AutoDialTaskActivity.currentTab on the selected tab, which picks the popup menu.
 */
public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    private final AutoDialTaskActivity activity;

    public TabSelectionListener(AutoDialTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.currentTab = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselection writes the position again. Unselect needs nothing, because TabLayout reports a
     * select for the newly chosen tab.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        activity.currentTab = tab.getPosition();
    }
}
