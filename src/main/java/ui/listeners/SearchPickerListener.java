/*
 * Applies a single-column picker choice on MobileSearchActivity. The chosen option is shown in
 * black in numsText and stored as numCount.
 */
package ui.listeners;

import android.graphics.Color;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.MobileSearchActivity;

import java.util.List;

import picker.CityPickerCallback;

/**
 * 搜索选择器监听器
 */
public class SearchPickerListener implements CityPickerCallback {
    public final MobileSearchActivity activity;
    public final List options;
    
    public SearchPickerListener(MobileSearchActivity activity, List options) {
        this.activity = activity;
        this.options = options;
    }
    
    @Override
    public void onOptionsSelect(int selectedIndex, int options2, int options3, View v) {
        // The options must be Strings, since the entry is cast to CharSequence for display and to
        // String for storage. Only the first index is used.
        activity.numsText.setText((CharSequence) options.get(selectedIndex));
        activity.numsText.setTextColor(Color.BLACK);
        activity.numCount = (String) options.get(selectedIndex);
    }
}
