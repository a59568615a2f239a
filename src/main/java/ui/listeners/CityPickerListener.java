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
    public void onOptionsSelect(int option1, int options2, int i2, View v) {

        String tx = activity.provinces.get(option1).getPickerViewText()
                + activity.cities.get(option1).get(options2).getCity();
        activity.cityText.setText(tx);
        activity.cityText.setTextColor(Color.BLACK);
        activity.cityName = activity.cities.get(option1).get(options2).getCity();
        activity.cityCode = String.valueOf(activity.cities.get(option1).get(options2).getCity_code());
        activity.provinceCode = activity.provinces.get(option1).getProvince_code();
    }
}
