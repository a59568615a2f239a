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
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // options1 indexes provinces, and options2 indexes that province's city list. options3 is
        // not read. The label joins the two names with no separator.
        String tx = activity.provinces.get(options1).getPickerViewText()
                + activity.cities.get(options1).get(options2).getCity();
        activity.cityText.setText(tx);
        activity.cityText.setTextColor(Color.BLACK);
        activity.cityName = activity.cities.get(options1).get(options2).getCity();
        // The numeric city code is stored as a string.
        activity.cityCode = String.valueOf(activity.cities.get(options1).get(options2).getCity_code());
        activity.provinceCode = activity.provinces.get(options1).getProvince_code();

    }
}
