package ui.listeners;

import android.graphics.Color;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.MobilePrettyNumActivity;

import picker.CityPickerCallback;

/**
 * Handles a pick from the two-level province/city picker on the pretty-number screen.
 */
public class PrettyNumCityPickerListener implements CityPickerCallback{

    public final MobilePrettyNumActivity activity;

    public PrettyNumCityPickerListener(MobilePrettyNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int provinceIndex, int cityIndex, int options3, View v) {
        // provinceIndex indexes provinces, and cityIndex indexes that province's city list. options3 is
        // not read. The label joins the two names with no separator.
        String tx = activity.provinces.get(provinceIndex).getPickerViewText()
                + activity.cities.get(provinceIndex).get(cityIndex).getCity();
        activity.cityText.setText(tx);
        activity.cityText.setTextColor(Color.BLACK);
        activity.cityName = activity.cities.get(provinceIndex).get(cityIndex).getCity();
        // The numeric city code is stored as a string.
        activity.cityCode = String.valueOf(activity.cities.get(provinceIndex).get(cityIndex).getCity_code());
        activity.provinceCode = activity.provinces.get(provinceIndex).getProvince_code();

    }
}
