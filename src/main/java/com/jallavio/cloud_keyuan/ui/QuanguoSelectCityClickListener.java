package com.jallavio.cloud_keyuan.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens city selection and writes the chosen region into the city text.
 */
public class QuanguoSelectCityClickListener
        implements View.OnClickListener {
    public final QuanguoActivity activity;

    public QuanguoSelectCityClickListener(QuanguoActivity paramQuanguoActivity) {
        this.activity = paramQuanguoActivity;
    }

    @Override
    public void onClick(View v) {
        // The old selection is cleared first, so a null result leaves all three fields null.
        this.activity.selectedProvince = null;
        this.activity.selectedCity = null;
        this.activity.selectedCounty = null;
        activity.activity.startActivity(new Intent(this.activity.activity, QuanguoSelectCityActivity.class));
        // The listener goes into a static field on the selection activity, so only the latest
        // tap's listener is used.
        QuanguoSelectCityActivity.listener = new QuanguoSelectCityActivity.SelectionListener() {
            @Override
            public void onCitySelected(QuanguoSelectCity param1QuanguoSelectCity) {
                QuanguoSelectCity quanguoSelectCity = null;
                if (param1QuanguoSelectCity != null) {
                    activity.selectedProvince = param1QuanguoSelectCity.getProvince();
                    activity.selectedCity = param1QuanguoSelectCity.getCity();
                    activity.selectedCounty = param1QuanguoSelectCity.getCounty();
                }
                QuanguoActivity quanguoActivity = activity;
                StringBuilder stringBuilder = new StringBuilder();
                // The text starts with the city name, or the province name when there is no city.
                if (activity.selectedCity != null) {
                    quanguoSelectCity = activity.selectedCity;
                } else {
                    quanguoSelectCity = activity.selectedProvince;
                }
                stringBuilder = stringBuilder.append(quanguoSelectCity.getName()).append("-");
                // Without a county the method returns here and cityView keeps its old text.
                // Otherwise it shows "city-county", for example "A-B".
                if (activity.selectedCounty == null) {
                    return;
                } else {
                    quanguoSelectCity = activity.selectedCounty;
                }
                quanguoActivity.cityView.setText(stringBuilder.append(quanguoSelectCity.getName()).toString());
            }
        };
    }
}
