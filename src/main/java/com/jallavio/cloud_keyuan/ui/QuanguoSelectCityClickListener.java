/*
 * Opens QuanguoSelectCityActivity to choose an area. Through a static listener on that activity,
 * it stores the chosen province, city and county on QuanguoActivity and writes a label for them.
 * Earlier choices are cleared first, so a 全国 pick, which returns before setting them, leaves all
 * three null.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Intent;
import android.view.View;

import com.jallavio.cloud_keyuan.api.ProvinceGaodeDO;

public class QuanguoSelectCityClickListener
        implements View.OnClickListener {
    public final QuanguoActivity activity;

    public QuanguoSelectCityClickListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared before the picker opens, so no earlier area survives a new pick that sets fewer
        // fields.
        this.activity.selectedProvince = null;
        this.activity.selectedCity = null;
        this.activity.selectedCounty = null;
        activity.activity.startActivity(new Intent(this.activity.activity, QuanguoSelectCityActivity.class));
        // The listener is a static field, so each click replaces the one set by the previous
        // click.
        QuanguoSelectCityActivity.listener = new QuanguoSelectCityActivity.SelectionListener() {
            @Override
            public void onCitySelected(ProvinceGaodeDO province, ProvinceGaodeDO.City city, ProvinceGaodeDO.County county) {
                // 全国 (no province) searches every county of the cached province list.
                activity.menuShown = province == null;
                if (province == null) {
                    activity.selectCityView.setText("全国");
                    return;
                }
                activity.selectedProvince = province;
                activity.selectedCity = city;
                activity.selectedCounty = county;
                StringBuilder stringBuilder = new StringBuilder();
                String name;
                // The label starts with the city name when there is one, otherwise with the
                // province name; with no city but a county, the text becomes "province-county".
                if (activity.selectedCity != null) {
                    name = activity.selectedCity.name;
                } else {
                    name = activity.selectedProvince.name;
                }
                // The "-" is appended here but is shown only when a county follows.
                stringBuilder = stringBuilder.append(name).append("-");
                // Without a county the method shows the city or province name alone and returns here.
                // Otherwise it shows "city-county", for example "A-B".
                if (activity.selectedCounty == null) {
                    activity.selectCityView.setText(name);
                    return;
                } else {
                    name = activity.selectedCounty.name;
                }
                activity.selectCityView.setText(stringBuilder.append(name).toString());
            }
        };
    }
}
