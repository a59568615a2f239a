/*
 * Handles the city list response for MobileSearchActivity, and both paths dismiss the progress
 * dialog. On failure it shows the message in a toast. On success it fills three lists on the
 * activity: provinces, per-province city objects and per-province city names. It then builds the
 * PickerDialog stored in activity.cityPicker, with CityPickerListener handling the selection.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CityAndMobileDO;
import com.jallavio.cloud_keyuan.api.ProvinceBean;
import com.jallavio.cloud_keyuan.ui.MobileSearchActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtil;
import common.Logger;
import options.PickerOptions;
import picker.PickerDialog;

public class MobileSearchCityListCallback implements Api.Callback{

    public final MobileSearchActivity activity;

    public MobileSearchCityListCallback(MobileSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFial(int code, String message) {
        ToastUtil.showCenterShortToast(message);
        activity.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(Object o) {
        // Api.Callback is used raw, so the response is cast unchecked to a list of
        // CityAndMobileDO.
        List<CityAndMobileDO> results = (List<CityAndMobileDO>) o;
        activity.progressDialog.dismiss();
        // The lists are appended to, not cleared, and line up by index: provinces[i], cities[i]
        // and mobileParams[i] all describe the same province. A repeated response lands after the
        // existing entries.
        for (CityAndMobileDO city : results) {
            ProvinceBean prov = new ProvinceBean(String.valueOf(city.getProvince_code()), city.getProvince());
            activity.provinces.add(prov);
            ArrayList<CityAndMobileDO.ListCityDTO> cities = new ArrayList<>();
            ArrayList<String> cityNames = new ArrayList<>();
            for (CityAndMobileDO.ListCityDTO dto : city.getListCity()) {
                // Only the city code and name are copied into a new DTO for the activity's list.
                CityAndMobileDO.ListCityDTO cityDTO = new CityAndMobileDO.ListCityDTO();
                cityDTO.setCity_code(dto.getCity_code());
                cityDTO.setCity(dto.getCity());
                cities.add(cityDTO);
                cityNames.add(dto.getCity());
            }
            activity.cities.add(cities);
            activity.mobileParams.add(cityNames);
        }
        CityPickerListener pickerCallback = new CityPickerListener(activity);
        // picker type 1: province/city option picker
        PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        options.context = activity;
        options.optionsSelectListener = pickerCallback;
        options.titleText = "城市选择";
        // Both wheels start on the first province and that province's first city.
        options.option1 = 0;
        options.option2 = 0;
        options.centerLabel = true;
        options.dialogMode = false;
        options.backgroundColor = 0;
        options.customListener = new picker.PickerListener(activity);
        activity.cityPicker = new PickerDialog<>(options);
        // provinces and mobileParams feed the first two wheels; the third level is null, so the
        // picker has only two levels.
        activity.cityPicker.setPicker(activity.provinces, activity.mobileParams, null);
    }
}
