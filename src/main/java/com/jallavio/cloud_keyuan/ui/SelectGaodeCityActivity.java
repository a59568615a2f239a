/*
 * A three-column province, city and county picker. onCreate gives each RecyclerView its adapter,
 * then fetchData asks ApiClient for the region tree and hands the reply to a CityListCallback
 * holding this activity. Tapping a row loads that item's children into the next column, clears
 * every deeper choice and stores the pick in selectedProvince, selectedCity or selectedCounty,
 * which updateSelectedText joins into a breadcrumb. Each choice is kept twice, in those fields and
 * in the item's isSelect flag that the bind methods read for highlighting, so both must change
 * together. Reset and confirm get listener objects holding this activity.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.ProvinceGaodeDO;

import common.ApiClient;
import dialog.LoadingDialog;
import app.util.StatusBarUtil;
import ui.listeners.ClearSelectionClickListener;
import ui.listeners.GaodeCloseClickListener;

public class SelectGaodeCityActivity  extends AppCompatActivity  {

    /**
     * Static, so a single listener is shared by every instance and stays set after this activity
     * finishes until it is reassigned.
     */
    public static OnCitySelectListener cityListener;
    public TextView selectedText;
    public RecyclerView provinceList;
    public ProvinceAdapter provinceAdapter;
    public RecyclerView cityList;
    public CityAdapter cityAdapter;
    public RecyclerView countyList;
    public CountyAdapter countyAdapter;
    /**
     * The current pick at each level, null when nothing is chosen there; a change at a shallower
     * level always nulls the deeper ones.
     */
    public ProvinceGaodeDO.County selectedCounty;
    public ProvinceGaodeDO.City selectedCity;
    public ProvinceGaodeDO selectedProvince;
    public View resetButton, confirmButton;
    public LoadingDialog helper;

    public interface OnCitySelectListener{
        void onCitySelected(ProvinceGaodeDO province, ProvinceGaodeDO.City city,
                            ProvinceGaodeDO.County county);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        StatusBarUtil.makeStatusBarTransparent(this);
        findViewById(R.id.iv_back).setOnClickListener(new GaodeCloseClickListener(this));
        selectedText = findViewById(R.id.tv_select_city);
        helper = new LoadingDialog(this);
        provinceList = findViewById(R.id.recyclerview_province);
        provinceAdapter = new ProvinceAdapter(SelectGaodeCityActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        provinceList.setLayoutManager(layoutManager);
        provinceList.setAdapter(provinceAdapter);

        cityList = findViewById(R.id.recyclerview_city);
        layoutManager = new LinearLayoutManager(this);
        cityList.setLayoutManager(layoutManager);
        cityAdapter = new CityAdapter(this);
        cityList.setAdapter(cityAdapter);

        countyList = findViewById(R.id.recyclerview_county);
        layoutManager = new LinearLayoutManager(this);
        countyList.setLayoutManager(layoutManager);
        countyAdapter = new CountyAdapter(this);
        countyList.setAdapter(countyAdapter);

        resetButton = findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(new ClearSelectionClickListener(this));
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new SelectGaodeConfirmClickListener(this));
        // Called last, so every list and adapter already exists by the time the reply can reach
        // the callback.
        fetchData();
    }

    void fetchData() {
        ApiClient.create(helper).fetchGaoDeCity(new CityListCallback(this));
    }

    /**
     * Builds the breadcrumb from whichever levels are set, province first. For example, province
     * "A" and city "B" with no county give "A > B > ", with the separator left trailing; with
     * nothing selected the text becomes empty.
     */
    public void updateSelectedText() {
        StringBuilder sb = new StringBuilder();
        if (selectedProvince != null) {
            sb.append(selectedProvince.name);
            sb.append(" > ");
        }
        if (selectedCity != null) {
            sb.append(selectedCity.name);
            sb.append(" > ");
        }
        if (selectedCounty != null) {
            sb.append(selectedCounty.name);
        }
        selectedText.setText(sb.toString());
    }

    /**
     * First column; a tap here resets both deeper columns.
     */
    public class ProvinceAdapter extends ListBaseAdapter<ProvinceGaodeDO> {

        public ProvinceAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            View rootView = holder.getView(R.id.root_view);
            TextView nameText = holder.getView(R.id.tv_name);
            ProvinceGaodeDO province = dataList.get(position);
            nameText.setText(province.name);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old city and county objects have their isSelect flags cleared before the
                    // fields are nulled. Those objects stay inside their province's list, so a
                    // flag left set would highlight them again when that province is chosen later.
                    cityAdapter.setDataList(province.list);
                    countyAdapter.clear();
                    getActivity().selectedProvince = province;
                    if (getActivity().selectedCity != null) {
                        getActivity().selectedCity.isSelect = false;
                    }
                    if (getActivity().selectedCounty != null) {
                        getActivity().selectedCounty.isSelect = false;
                    }
                    getActivity().selectedCity = null;
                    getActivity().selectedCounty = null;
                    // Clears the flag on every province so that, after notifyDataSetChanged, only
                    // the tapped row is highlighted.
                    for (ProvinceGaodeDO pro: dataList) {
                        pro.isSelect = false;
                    }
                    province.isSelect = true;
                    notifyDataSetChanged();
                    updateSelectedText();
                }
            });
            if (province.isSelect) {
                rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                nameText.setTextColor(Color.parseColor("#2E6DF1"));
                // Each rebind of the selected row pushes its cities into the second column again,
                // so that column keeps following the highlighted province.
                cityAdapter.setDataList(province.list);
            } else {
                rootView.setBackgroundColor(Color.parseColor("#f9f9f9"));
                nameText.setTextColor(Color.parseColor("#aa000000"));
            }
        }

        final SelectGaodeCityActivity getActivity(){
            return SelectGaodeCityActivity.this;
        }
    }

    /**
     * Second column; a tap keeps the chosen province and resets only the county.
     */
    public class CityAdapter extends ListBaseAdapter<ProvinceGaodeDO.City> {

        public CityAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            View rootView = holder.getView(R.id.root_view);
            TextView nameText = holder.getView(R.id.tv_name);
            ProvinceGaodeDO.City city = dataList.get(position);
            nameText.setText(city.name);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The county column gets this city's counties, and the old county's flag is
                    // cleared for the same reason as in the province click.
                    countyAdapter.setDataList(city.list);
                    getActivity().selectedCity = city;
                    if (getActivity().selectedCounty != null) {
                        getActivity().selectedCounty.isSelect = false;
                    }
                    getActivity().selectedCounty = null;
                    for (ProvinceGaodeDO.City ct: dataList) {
                        ct.isSelect = false;
                    }
                    city.isSelect = true;
                    notifyDataSetChanged();
                    updateSelectedText();
                }
            });
            if (city.isSelect) {
                rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                nameText.setTextColor(Color.parseColor("#2E6DF1"));
                // Like the province column, the selected city re-pushes its counties into the
                // third column on every bind.
                countyAdapter.setDataList(city.list);
            } else {
                rootView.setBackgroundColor(Color.parseColor("#f6f6f6"));
                nameText.setTextColor(Color.parseColor("#aa000000"));
            }
        }

        final SelectGaodeCityActivity getActivity(){
            return SelectGaodeCityActivity.this;
        }
    }

    /**
     * Last column: a tap only records the county and moves the highlight, since there is no deeper
     * list to reload.
     */
    public class CountyAdapter extends ListBaseAdapter<ProvinceGaodeDO.County> {

        public CountyAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            View rootView = holder.getView(R.id.root_view);
            TextView nameText = holder.getView(R.id.tv_name);
            ProvinceGaodeDO.County county = dataList.get(position);
            nameText.setText(county.name);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().selectedCounty = county;
                    for (ProvinceGaodeDO.County ct: dataList) {
                        ct.isSelect = false;
                    }
                    county.isSelect = true;
                    notifyDataSetChanged();
                    updateSelectedText();
                }
            });
            if (county.isSelect) {
                rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                nameText.setTextColor(Color.parseColor("#2E6DF1"));
            } else {
                rootView.setBackgroundColor(Color.parseColor("#f9f9f9"));
                nameText.setTextColor(Color.parseColor("#aa000000"));
            }
        }

        final SelectGaodeCityActivity getActivity(){
            return SelectGaodeCityActivity.this;
        }
    }
}
