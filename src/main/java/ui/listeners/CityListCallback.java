/*
 * Receives the province and city list from an Api call and builds MobilePrettyNumActivity's city
 * picker from it. On failure it shows the message and closes the progress dialog. On success it
 * closes the dialog and fills the activity's provinces, cities and mobileParams lists. It then
 * creates a PickerDialog whose selections go to PrettyNumCityPickerListener.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CityAndMobileDO;
import com.jallavio.cloud_keyuan.api.ProvinceBean;
import com.jallavio.cloud_keyuan.ui.MobilePrettyNumActivity;

import app.util.ToastUtil;
import picker.PickerListener;
import options.PickerOptions;
import picker.PickerDialog;

import java.util.ArrayList;
import java.util.List;

public class CityListCallback implements Api.Callback {
    public final MobilePrettyNumActivity activity;

    public CityListCallback(MobilePrettyNumActivity mobilePrettyNumActivity) {
        this.activity = mobilePrettyNumActivity;
    }

    @Override
    public void onFial(int code, String msg) {
        ToastUtil.showCenterShortToast(msg);
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(Object obj) {
        // obj must be a List of CityAndMobileDO. The raw cast is unchecked, so a wrong element
        // type only fails inside the loop.
        List<CityAndMobileDO> list = (List) obj;
        this.activity.progressDialog.dismiss();
        for (CityAndMobileDO cityAndMobileDO : list) {
            ProvinceBean provinceBean = new ProvinceBean(String.valueOf(cityAndMobileDO.getProvince_code()), cityAndMobileDO.getProvince());
            // The three lists grow in step with one entry per province, so index i of provinces
            // matches index i of cities and of mobileParams. Entries are appended to whatever the
            // lists already hold.
            this.activity.provinces.add(provinceBean);
            ArrayList cityCopies = new ArrayList();
            ArrayList cityNames = new ArrayList();
            for (CityAndMobileDO.ListCityDTO listCityDTO : cityAndMobileDO.getListCity()) {
                // Each city is copied into a new ListCityDTO that holds only its code and name.
                CityAndMobileDO.ListCityDTO cityCopy = new CityAndMobileDO.ListCityDTO();
                cityCopy.setCity_code(listCityDTO.getCity_code());
                cityCopy.setCity(listCityDTO.getCity());
                cityCopies.add(cityCopy);
                cityNames.add(listCityDTO.getCity());
            }
            this.activity.cities.add(cityCopies);
            this.activity.mobileParams.add(cityNames);
        }
        MobilePrettyNumActivity mobilePrettyNumActivity = this.activity;
        PrettyNumCityPickerListener cityPickerAdapter = new PrettyNumCityPickerListener(mobilePrettyNumActivity);
        // options for the province/city picker
        PickerOptions pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        pickerOptions.context = mobilePrettyNumActivity;
        pickerOptions.optionsSelectListener = cityPickerAdapter;
        pickerOptions.titleText = "城市选择";
        pickerOptions.option1 = 0;
        pickerOptions.option2 = 0;
        pickerOptions.centerLabel = true;
        pickerOptions.dialogMode = false;
        pickerOptions.backgroundColor = 0;
        pickerOptions.customListener = new PickerListener(mobilePrettyNumActivity);
        mobilePrettyNumActivity.cityPicker = new PickerDialog<>(pickerOptions);
        // The picker's second level is the city name strings in mobileParams, not the copies in
        // cities. The third level is null.
        this.activity.cityPicker.setPicker(this.activity.provinces, this.activity.mobileParams, null);
    }
}
