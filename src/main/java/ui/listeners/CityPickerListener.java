/*
 * Applies a province and city choice to MobileSearchActivity. It shows the province text joined
 * directly to the city name in black. It also stores the city name, city code and province code on
 * the activity; the third index and the view are ignored.
 */
package ui.listeners;

import android.graphics.Color;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.MobileSearchActivity;

import picker.CityPickerCallback;

/**
 * 城市选择器监听器
 */
public class CityPickerListener implements CityPickerCallback {
    public final MobileSearchActivity activity;
    
    public CityPickerListener(MobileSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onOptionsSelect(int provinceIndex, int cityIndex, int options3, View v) {

        // Both city lookups use provinceIndex, so activity.cities must be ordered in parallel with
        // activity.provinces. The two names are concatenated with no separator.
        String tx = activity.provinces.get(provinceIndex).getPickerViewText()
                + activity.cities.get(provinceIndex).get(cityIndex).getCity();
        activity.cityText.setText(tx);
        activity.cityText.setTextColor(Color.BLACK);
        activity.cityName = activity.cities.get(provinceIndex).get(cityIndex).getCity();
        // The city code is stored as text by String.valueOf.
        activity.cityCode = String.valueOf(activity.cities.get(provinceIndex).get(cityIndex).getCity_code());
        activity.provinceCode = activity.provinces.get(provinceIndex).getProvince_code();
    }
}
