/*
 * Receives the place picked in the city selector for the map search screen. It stores province,
 * city and county on the activity, labels the location with the most specific non-null name, and
 * restarts the search.
 */
package com.jallavio.cloud_keyuan.ui;

import com.jallavio.cloud_keyuan.api.ProvinceGaodeDO;

public class MapSearchCityPickListener implements SelectGaodeCityActivity.OnCitySelectListener {
    public final MapSearchActivity activity;

    public MapSearchCityPickListener(MapSearchActivity mapSearchActivity) {
        this.activity = mapSearchActivity;
    }

    @Override
    public void onCitySelected(ProvinceGaodeDO province, ProvinceGaodeDO.City city, ProvinceGaodeDO.County county) {
        // This method only ever sets hasRegion to true; a pick without a city leaves its previous
        // value in place.
        if (city != null) {
            activity.hasRegion = true;
        }
        activity.province = province;
        activity.city = city;
        activity.county = county;

        if (activity.province != null) {
            activity.locationText.setText(province.name);
        }
        if (activity.city != null) {
            activity.locationText.setText(city.name);
        }
        if (activity.county != null) {
            activity.locationText.setText(county.name);
        }

        // Search restarts from scratch: first page, with append false.
        activity.pageIndex = 0;
        activity.search(false);
    }
}
