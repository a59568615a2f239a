/*
 * Three-column picker for province, city and county that writes the chosen region into the search
 * screen's filter. The host assigns provinces and listener; onViewCreated fills the province
 * column. Clicking a province loads its cities into the second column, and clicking a city loads
 * its counties into the third. Selection is kept in two places that the adapters keep in step: the
 * selectedProvince, selectedCity and selectedCounty fields, and each item's isSelect flag, which
 * drives row colors. Confirm builds a label and a FilterParamJsonDO.City from the fields, caches
 * the picks in CacheStore and closes the activity's drawer; reset clears both kinds of state.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.CityDO;
import com.jallavio.cloud_keyuan.api.CountyDO;
import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.api.ProvinceDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;

import ui.listeners.CityFragmentListener;

import java.util.List;

import cache.CacheStore;
import common.Logger;
import app.util.ToastUtil;

public class SelectCityFragment extends Fragment {
	public View rootView;
	/**
	 * Must be assigned before onViewCreated, which reads it once to fill the province column.
	 */
	public List<ProvinceDO> provinces;

	public RecyclerView provinceRecyclerView;
	public ProvinceAdapter provinceAdapter;

	public RecyclerView cityRecyclerView;
	public CityAdapter cityAdapter;
	public CountyAdapter countyAdapter;

	public RecyclerView countyRecyclerView;
	public View resetButton;
	public View confirmButton;

	/**
	 * Only checked for null and then cast to CityFragmentListener on confirm, so the object
	 * assigned here has to be that type.
	 */
	public OnCitySelectListener listener;

	/**
	 * Current picks, mirrored by the isSelect flag of the same objects; a lower level is only set
	 * after its parent level.
	 */
	public ProvinceDO selectedProvince = null;
	public CityDO selectedCity = null;
	public CountyDO selectedCounty = null;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_select_city, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		provinceRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_province);
		provinceAdapter = new ProvinceAdapter(getContext());
		provinceRecyclerView.setLayoutManager( new LinearLayoutManager(getContext()));
		provinceRecyclerView.setAdapter(provinceAdapter);
		provinceAdapter.setDataList(provinces);

		cityRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_city);
		cityRecyclerView.setLayoutManager( new LinearLayoutManager(getContext()));
		cityAdapter = new CityAdapter(getContext());
		cityRecyclerView.setAdapter(cityAdapter);

		countyRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_county);
		countyRecyclerView.setLayoutManager( new LinearLayoutManager(getContext()));
		countyAdapter = new CountyAdapter(getContext());
		countyRecyclerView.setAdapter(countyAdapter);

		resetButton = rootView.findViewById(R.id.btn_reset);
		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flags are cleared on the stored items before the references are dropped, so the
				// rows are not highlighted when those lists are shown again. The province column
				// keeps its data and is only redrawn; the city and county columns are emptied.
				if (selectedProvince != null) {
					selectedProvince.isSelect = false;
				}
				if (provinceAdapter != null) {
					provinceAdapter.notifyDataSetChanged();
				}
				if (selectedCounty != null) {
					selectedCounty.isSelect = false;
				}
				if (countyAdapter != null) {
					countyAdapter.clear();
				}
				if (selectedCity != null) {
					selectedCity.isSelect = false;
				}
				if (cityAdapter != null) {
					cityAdapter.clear();
				}
				selectedProvince = null;
				selectedCity = null;
				selectedCounty = null;

				ToastUtil.showCenterLongToast("已重置");
			}
		});

		confirmButton = rootView.findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// 监听器由搜索页提供，直接更新其筛选条件
					CityFragmentListener cityListener = (CityFragmentListener) listener;
					// With nothing picked, the city filter is cleared to null and the label is
					// emptied instead of building an empty City object.
					if (selectedProvince == null && selectedCity == null && selectedCounty == null) {
						CompanySearchActivity activity = cityListener.activity;
						activity.filterParamJson.city = null;
						activity.cityText.setText("");
						activity.drawerLayout.closeDrawer(activity.slideRightLayout, true);
					} else {
						// The label joins the picked levels with " > ", e.g. province A and city B
						// give "A > B".
						StringBuilder builder = new StringBuilder();
						if (selectedProvince != null) {
							builder.append(selectedProvince.province);
						}
						if (selectedCity != null) {
							builder.append(" > ");
							builder.append(selectedCity.city);
						}
						if (selectedCounty != null) {
							builder.append(" > ");
							builder.append(selectedCounty.county);
						}
						Logger.log("setOnSelectResultListener:" + builder);
						cityListener.activity.cityText.setText(builder);
						CompanySearchActivity activity = cityListener.activity;
						activity.drawerLayout.closeDrawer(activity.slideRightLayout, true);

						// 缓存本次选择
						CacheStore cacheStore = CacheStore.Holder.INSTANCE;
						cacheStore.put("provinceDO", selectedProvince);
						cacheStore.put("cityDO", selectedCity);
						cacheStore.put("countyDO", selectedCounty);

						// A fresh City replaces any earlier one, so county fields from a deeper
						// previous choice do not carry over.
						cityListener.activity.filterParamJson.city = new FilterParamJsonDO.City();
						FilterParamJsonDO.City city = cityListener.activity.filterParamJson.city;
						city.province_code = selectedProvince.province_code;
						city.province = selectedProvince.province;
						if (selectedCity != null) {
							city.city = selectedCity.city;
							// City and county codes are stored as strings via String.valueOf,
							// while province_code is copied as is.
							city.city_code = String.valueOf(selectedCity.city_code);
						}
						if (selectedCounty != null) {
							// This is the same object created above, so county fields are added to
							// the city filter just built.
							FilterParamJsonDO.City countyCity = cityListener.activity.filterParamJson.city;
							countyCity.county = selectedCounty.county;
							countyCity.county_code = String.valueOf(selectedCounty.county_code);
						}
					}
				}
			}
		});
	}

	/**
	 *  选择省份适配器
	 */
	public class ProvinceAdapter extends ListBaseAdapter<ProvinceDO> {

		public ProvinceAdapter(Context context) {
			super(context);
		}

		@Override
		public int getLayoutId() {
			return R.layout.item_city;
		}

		@Override
		public void onBindItemHolder(SuperViewHolder holder, int position) {
			final View rootView = holder.getView(R.id.root_view);
			TextView tvName = (TextView) holder.getView(R.id.tv_name);

			final ProvinceDO provinceDO = dataList.get(position);
			tvName.setText(provinceDO.province);
			rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 加载省对应的城市
					cityAdapter.setDataList(provinceDO.listCity);

					countyAdapter.clear();

					selectedProvince = provinceDO;
					// Flags on the old city and county are cleared before their references are
					// dropped, so they are not highlighted if that list is shown again.
					if (selectedCity != null) {
						selectedCity.isSelect = false;
					}
					if (selectedCounty != null) {
						selectedCounty.isSelect = false;
					}
					selectedCity = null;
					selectedCounty = null;

					// 选中效果
					for (ProvinceDO provinceDO: dataList) {
						provinceDO.isSelect = false;
					}
					provinceDO.isSelect = true;
					notifyDataSetChanged();
				}
			});

			// Binding a selected province also reloads its cities, so each redraw of this column
			// keeps the city column in step with it.
			if (provinceDO.isSelect) {
				rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
				tvName.setTextColor(Color.parseColor("#2E6DF1"));

				cityAdapter.setDataList(provinceDO.listCity);
			} else {
				rootView.setBackgroundColor(Color.parseColor("#f9f9f9"));
				tvName.setTextColor(Color.parseColor("#aa000000"));
			}
		}
	}

	/**
	 *  选择城市适配器
	 */
	public class CityAdapter extends ListBaseAdapter<CityDO> {

		public CityAdapter(Context context) {
			super(context);
		}

		@Override
		public int getLayoutId() {
			return R.layout.item_city;
		}

		@Override
		public void onBindItemHolder(SuperViewHolder holder, int position) {
			final View rootView = holder.getView(R.id.root_view);
			TextView tvName = (TextView) holder.getView(R.id.tv_name);

			final CityDO cityDO = dataList.get(position);
			tvName.setText(cityDO.city);
			rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 加载城市对应的区县
					countyAdapter.setDataList(cityDO.listCounty);

					selectedCity = cityDO;
					if (selectedCounty != null) {
						selectedCounty.isSelect = false;
					}
					selectedCounty = null;

					// 选中效果
					for (CityDO cityDO: dataList) {
						cityDO.isSelect = false;
					}
					cityDO.isSelect = true;
					notifyDataSetChanged();
				}
			});

			// Binding a selected city likewise reloads its counties into the third column.
			if (cityDO.isSelect) {
				rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
				tvName.setTextColor(Color.parseColor("#2E6DF1"));

				countyAdapter.setDataList(cityDO.listCounty);
			} else {
				rootView.setBackgroundColor(Color.parseColor("#f6f6f6"));
				tvName.setTextColor(Color.parseColor("#aa000000"));
			}
		}
	}

	/**
	 *  选择区县适配器
	 */
	public class CountyAdapter extends ListBaseAdapter<CountyDO> {

		public CountyAdapter(Context context) {
			super(context);
		}

		@Override
		public int getLayoutId() {
			return R.layout.item_city;
		}

		@Override
		public void onBindItemHolder(SuperViewHolder holder, int position) {
			final View rootView = holder.getView(R.id.root_view);
			TextView tvName = (TextView) holder.getView(R.id.tv_name);

			final CountyDO countyDO = dataList.get(position);
			tvName.setText(countyDO.county);
			rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A county click shows its name and records it; it has no column below it to
					// load.
					ToastUtil.showCenterLongToast(countyDO.county);

					selectedCounty = countyDO;

					// 选中效果
					for (CountyDO countyDO: dataList) {
						countyDO.isSelect = false;
					}
					countyDO.isSelect = true;
					notifyDataSetChanged();
				}
			});

			if (countyDO.isSelect) {
				rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
				tvName.setTextColor(Color.parseColor("#2E6DF1"));
			} else {
				rootView.setBackgroundColor(Color.parseColor("#f9f9f9"));
				tvName.setTextColor(Color.parseColor("#aa000000"));
			}
		}
	}

	/**
	 * Declares no methods; the confirm handler casts the held object to CityFragmentListener to
	 * reach the search activity.
	 */
	public interface OnCitySelectListener {
	}

}
