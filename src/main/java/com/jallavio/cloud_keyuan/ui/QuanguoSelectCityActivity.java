/*
 * Picks a province, city and county from three side-by-side lists. The province tree is fetched
 * through ApiClient only when the static provinceList cache is empty, and otherwise reused. The
 * choice is kept both in the static selected fields and in isSelect flags on the shared tree
 * objects, so reopening the screen redraws the last choice. Clicking a level fills the next list,
 * clears the levels below it, unmarks its siblings and refreshes the path text, while confirm and
 * nationwide clicks are handled by listener objects given this activity.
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
import ui.listeners.CloseClickListener;
import ui.listeners.ResetSelectionClickListener;
import dialog.LoadingDialog;

import java.util.List;

public class QuanguoSelectCityActivity extends AppCompatActivity {


    public RecyclerView provinceRecycler;
    public ProvinceAdapter provinceAdapter;

    public RecyclerView cityRecycler;
    public CityAdapter cityAdapter;

    public RecyclerView countyRecycler;
    public CountyAdapter countyAdapter;

    public View resetButton;
    public View confirmButton;
    public TextView selectedPathView;

    // cached province list, kept across openings of this screen
    public static List<ProvinceGaodeDO> provinceList;
    /**
     * Passed to ApiClient.create, so the fetch has a loading dialog tied to this screen.
     */
    public LoadingDialog progressDialog;

    /**
     * Static, so the choice outlives this activity instance and is read back by
     * refreshSelectedPath when the screen opens again.
     */
    public static ProvinceGaodeDO.County selectedCounty;
    public static ProvinceGaodeDO selectedProvince;
    public static ProvinceGaodeDO.City selectedCity;

    /**
     * Static and never assigned in this class; whichever code sets it receives onCitySelected.
     */
    public static SelectionListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanguo_select_city);

        findViewById(R.id.iv_back).setOnClickListener(new CloseClickListener(this));

        selectedPathView = findViewById(R.id.tv_select_city);
        progressDialog = new LoadingDialog(this);

        provinceRecycler = findViewById(R.id.recyclerview_province);
        provinceAdapter = new ProvinceAdapter(this);
        provinceRecycler.setLayoutManager(new LinearLayoutManager(this));
        provinceRecycler.setAdapter(provinceAdapter);

        cityRecycler = findViewById(R.id.recyclerview_city);
        cityRecycler.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityAdapter(this);
        cityRecycler.setAdapter(cityAdapter);

        countyRecycler = findViewById(R.id.recyclerview_county);
        countyRecycler.setLayoutManager(new LinearLayoutManager(this));
        countyAdapter = new CountyAdapter(this);
        countyRecycler.setAdapter(countyAdapter);

        resetButton = findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(new ResetSelectionClickListener(this));

        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new QuanguoConfirmClickListener(this));

        findViewById(R.id.tv_quanguo).setOnClickListener(new QuanguoAllClickListener(this));

        // Shows the path kept from an earlier visit before any list has loaded.
        refreshSelectedPath();

        // Fetches only when nothing is cached; otherwise it reuses the cached tree, whose isSelect
        // flags bring back the earlier highlights.
        if (provinceList == null || provinceAdapter == null) {
            ApiClient.create(progressDialog)
                    .fetchGaoDeCity(new QuanguoListCallback(this));
        } else {
            provinceAdapter.setDataList(provinceList);
        }

    }

    /**
     * A full choice gives "浙江 > 杭州 > 西湖区", a province alone gives "浙江 > " with its separator, and
     * no choice gives an empty string.
     */
    public void refreshSelectedPath() {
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
        selectedPathView.setText(sb.toString());
    }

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
            TextView tabNameView = holder.getView(R.id.tv_name);
            ProvinceGaodeDO provinceDO = dataList.get(position);
            tabNameView.setText(provinceDO.name);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old county's flag is cleared before the reference is dropped, because
                    // that reference is the only handle to it; the new province's cities are then
                    // all unmarked.
                    cityAdapter.setDataList(provinceDO.list);
                    countyAdapter.clear();
                    selectedProvince = provinceDO;
                    if (selectedCounty != null) {
                        selectedCounty.isSelect = false;
                    }
                    selectedCity = null;
                    selectedCounty = null;
                    if (provinceDO.list != null) {
                        for (ProvinceGaodeDO.City c : provinceDO.list) {
                            c.isSelect = false;
                        }
                    }
                    // Unmarks every province and marks only the clicked one, so at most one
                    // province in the list is highlighted.
                    for (ProvinceGaodeDO pdo : dataList) {
                        pdo.isSelect = false;
                    }
                    provinceDO.isSelect = true;
                    notifyDataSetChanged();
                    refreshSelectedPath();
                }
            });
            // Binding the selected province also pushes its cities into the city list, so a reused
            // cached tree refills that column without a click.
            if(provinceDO.isSelect) {
                rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tabNameView.setTextColor(Color.parseColor("#2E6DF1"));
                cityAdapter.setDataList(provinceDO.list);
            } else{
                rootView.setBackgroundColor(Color.parseColor("#f9f9f9"));
                tabNameView.setTextColor(Color.parseColor("#aa000000"));
            }
        }
    }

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
            TextView tabNameView = holder.getView(R.id.tv_name);
            ProvinceGaodeDO.City city = dataList.get(position);
            tabNameView.setText(city.name);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching city replaces the county list and clears the previous county, but
                    // the province stays as it is.
                    countyAdapter.setDataList(city.list);
                    selectedCity = city;
                    if (selectedCounty != null) {
                        selectedCounty.isSelect = false;
                    }
                    selectedCounty = null;
                    for (ProvinceGaodeDO.City pdo : dataList) {
                        pdo.isSelect = false;
                    }
                    city.isSelect = true;
                    notifyDataSetChanged();
                    refreshSelectedPath();
                }
            });

            // Like the province binding, a selected city fills the county list when it is drawn.
            if(city.isSelect) {
                rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tabNameView.setTextColor(Color.parseColor("#2E6DF1"));
                countyAdapter.setDataList(city.list);
            } else{
                rootView.setBackgroundColor(Color.parseColor("#f6f6f6"));
                tabNameView.setTextColor(Color.parseColor("#aa000000"));
            }
        }
    }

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
            TextView tabNameView = holder.getView(R.id.tv_name);
            ProvinceGaodeDO.County county = dataList.get(position);
            tabNameView.setText(county.name);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A county click changes only the county level and refreshes the path.
                    selectedCounty = county;
                    for (ProvinceGaodeDO.County pdo : dataList) {
                        pdo.isSelect = false;
                    }
                    county.isSelect = true;
                    notifyDataSetChanged();
                    refreshSelectedPath();
                }
            });

            if(county.isSelect) {
                rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tabNameView.setTextColor(Color.parseColor("#2E6DF1"));
            } else {
                rootView.setBackgroundColor(Color.parseColor("#f9f9f9"));
                tabNameView.setTextColor(Color.parseColor("#aa000000"));
            }
        }
    }

    public interface SelectionListener {
        /** The confirmed region; a null province means 全国 (nationwide). */
        void onCitySelected(ProvinceGaodeDO province, ProvinceGaodeDO.City city, ProvinceGaodeDO.County county);
    }

}
