/*
 * Lets the user pick either a point with a radius or a province, city and optional county, type a
 * keyword, and page through point-of-interest results from ApiClient in a checkable list, with a
 * map that can show the same items as markers. The fields searchMode, selectedPlace, the selected
 * region and pageIndex are shared state: the dialogs in onClick set them, search reads them to
 * choose and fill a request, and the inner ListAdapter reads them while binding rows.
 * onViewCreated must run before the lifecycle overrides, since it assigns mapView. Checked rows
 * can be imported to the CRM, turned into contact, dial or WeChat tasks, or, for all loaded rows,
 * exported on a background executor.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.GaodeDO;
import com.jallavio.cloud_keyuan.api.ProvinceGaodeDO;
import com.jallavio.cloud_keyuan.ui.MapNearbySelectActivity;
import com.jallavio.cloud_keyuan.ui.MapSearchDetailActivity;
import com.jallavio.cloud_keyuan.ui.SelectGaodeCityActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.DistanceSelectDialog;
import app.dialog.MenuDialog;
import app.dialog.VipDialog;

import app.util.AppExecutors;
import app.util.ClipboardHelper;
import app.util.ToastUtil;
import app.util.WeChatUtil;

import app.listener2.GaodeExportTask;
import app.listener2.MapCloseListener;
import app.listener2.MapLocationSource;
import app.listener2.MapNearbyRefreshListener;
import app.listener2.MapToggleListener;

import app.crm.CustomerTransferHelper;
import app.crm.TaskCreator;
import app.crm.UserSession;

import common.ActivityLauncher;
import common.ApiClient;
import common.StringUtil;
import config.AppConfig;
import common.Logger;
import alert.AlertDialogBuilder;
import dialog.LoadingDialog;

/**
 * 周边搜索
 */
public class MapNearbyFragment extends Fragment implements View.OnClickListener {
    /**
     * Page number a fresh search starts from; the search button resets pageIndex to it before
     * calling search(false).
     */
    public static final int INITIAL_PAGE = 0;

    //高德
    public AMap aMap;
    public MapView mapView;
    public RefreshNewRecyclerView refreshRecyclerView;

    public TextView selectLocationText;
    public TextView selectDistanceText; //选择距离
    public EditText keywordInput;
    public TextView totalSizeText;
    public CheckBox selectAllCheckBox;

    public View rootView;
    /**
     * Radius in kilometres; search sends it in metres, so the default 3 goes out as "3000".
     * Changing it only updates the label until the next search.
     */
    public int searchRadiusKm = 3;
    /**
     * Set to 1 only by the location picker callback and to 2 only by the city picker callback;
     * ListAdapter also reads it to decide whether rows show a distance.
     */
    public int searchMode = 0; //0：什么都没选  1附近搜索   2：城市搜索
    /**
     * Origin for mode 1 searches and for the per-row distance; search refuses to run while it or
     * its latLonPoint is null.
     */
    public MapNearbySelectActivity.NearbyPoi selectedPlace;
    public ProvinceGaodeDO selectedProvince;
    public ProvinceGaodeDO.City selectedCity;
    /**
     * Optional; when present its adcode replaces the city code in mode 2 searches.
     */
    public ProvinceGaodeDO.County selectedCounty;
    public int pageIndex = INITIAL_PAGE;
    /**
     * Shared dialog shown before an Excel export; each search call makes its own LoadingDialog
     * instead.
     */
    public LoadingDialog loadingDialog;

    public View toggleView;
    public ListAdapter listAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept on the fragment, so a recreated view reuses the same hierarchy
        // and onViewCreated looks its children up again from rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_map_nearby, container, false);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the host's lifecycle calls forwarded; mapView is only assigned in
        // onViewCreated, so these overrides depend on that having run first.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView iconBack = rootView.findViewById(R.id.iv_back);
        iconBack.setOnClickListener(new MapCloseListener(this));

        loadingDialog = new LoadingDialog(getContext());
        selectLocationText = rootView.findViewById(R.id.tv_select_location);
        selectLocationText.setOnClickListener(this);
        selectDistanceText = rootView.findViewById(R.id.tv_select_distance);
        selectDistanceText.setOnClickListener(this);

        // Initial label reflects the default radius, e.g. "附近：3公里"; the distance dialog rewrites
        // it with the same format.
        selectDistanceText.setText(StringUtil.builder("附近：").append(searchRadiusKm).append("公里").toString());

        keywordInput = rootView.findViewById(R.id.et_keyword);
        selectAllCheckBox = rootView.findViewById(R.id.checkbox_select_all);
        selectAllCheckBox.setOnCheckedChangeListener(new MapNearbySelectAllListener(this));
        totalSizeText = rootView.findViewById(R.id.tv_total_size);
        TextView loadMoreText = rootView.findViewById(R.id.tv_load_more);
        loadMoreText.setOnClickListener(this);
        Button searchBtn = rootView.findViewById(R.id.btn_search);
        searchBtn.setOnClickListener(this);

        ImageView menuIcon = rootView.findViewById(R.id.iv_menu);
        menuIcon.setOnClickListener(this);

        Button importCRM = rootView.findViewById(R.id.btn_add_crm);
        importCRM.setOnClickListener(this);
        Button moreBtn = rootView.findViewById(R.id.btn_menu_more);
        moreBtn.setOnClickListener(this);

        //地图
        mapView = rootView.findViewById(R.id.mapView);
        aMap = mapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 定位间隔与定位蓝点展现模式
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
        aMap.getUiSettings().setZoomControlsEnabled(true);
        //开启定位
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        // The location provider for the blue dot is a separate listener that is handed this
        // fragment.
        aMap.setLocationSource(new MapLocationSource(this));

        //列表
        refreshRecyclerView = rootView.findViewById(R.id.refreshRecyclerview);
        listAdapter = new ListAdapter(getContext());
        refreshRecyclerView.setListAdapter(listAdapter, new LinearLayoutManager(getContext()));
        // Pull-to-refresh and the load-more text both go through this listener, which receives the
        // fragment so it can drive search and the adapter.
        refreshRecyclerView.setOnRefreshListener(new MapNearbyRefreshListener(this));

        toggleView = rootView.findViewById(R.id.iv_toggle);
        toggleView.setOnClickListener(new MapToggleListener(this));

        //创建地图
        mapView.onCreate(savedInstanceState);
    }

    /**
     * Clears every overlay on the map, then adds one marker per item whose location is set, using
     * an inflated view with the item's name as the icon. The location string is read as "lng,lat":
     * "116.48,39.99" gives latitude 39.99 and longitude 116.48.
     */
    public static void addMarkers(MapNearbyFragment fragment, List<GaodeDO> list) {
        fragment.aMap.clear();
        for (GaodeDO info : list) {
            View gaodeView = View.inflate(fragment.getActivity(), R.layout.view_map_marker, null);
            TextView tv_name = gaodeView.findViewById(R.id.tv_name);
            tv_name.setText(info.name);
            // Items without a location get no marker; the view inflated above is simply dropped.
            if (TextUtils.isEmpty(info.location)) continue;
            //初始化数据
            String location = info.location;
            String[] ls = location.split(",");
            double lat = Double.valueOf(ls[1]);
            double lng = Double.valueOf(ls[0]);
            //转化成LatLng
            LatLng latLng = new LatLng(lat, lng, true);
            //自定义覆盖物内容
            MarkerOptions markerOption = new MarkerOptions()
                    .position(latLng).draggable(false)
                    .icon(BitmapDescriptorFactory.fromView(gaodeView));
            //点标注图标的锚点
            markerOption.anchor(0.5f, 0.83f);
            //透明度
            markerOption.alpha(0.8f);
            Marker marker = fragment.aMap.addMarker(markerOption);
            // Storing the item on the marker lets a marker handler get the full record back.
            marker.setObject(info);
        }
    }

    @Override
    public void onClick(View v) {
        // One handler for all clickable views, dispatched by view id.
        if (v.getId() == R.id.tv_select_location) {
            AlertDialogBuilder alertDialog = new AlertDialogBuilder(getContext());
            alertDialog.title = "选择提醒";
            // Explains the two modes: a place plus N km radius, or a whole city where the radius
            // is ignored.
            alertDialog.message = "选择位置：是基于某一地点进行周围N公里的附近搜索。\n\n选择城市：是在整个城市内进行搜索（附近参数将会失效）";
            alertDialog.positiveText = "选择位置";
            alertDialog.positiveListener =
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            // On return from the place picker: switch to mode 1, centre the map on
                            // the place, and show the list in place of the map.
                            MapNearbySelectActivity.NearbyCallback callback = new MapNearbySelectActivity.NearbyCallback() {
                                @Override
                                public void selected(MapNearbySelectActivity.NearbyPoi poi) {
                                    selectedPlace = poi;
                                    searchMode = 1;
                                    selectLocationText.setText(poi.title);
                                    aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(poi.latLonPoint.getLatitude(), poi.latLonPoint.getLongitude())));
                                    refreshRecyclerView.setVisibility(View.VISIBLE);
                                    mapView.setVisibility(View.INVISIBLE);
                                }
                            };
                            ActivityLauncher.start(getContext(), MapNearbySelectActivity.class);
                            // The callback reaches the picker through a static field of that
                            // activity rather than through the intent.
                            MapNearbySelectActivity.instance = callback;
                        }
                    };
            alertDialog.negativeText = "选择城市";
            alertDialog.negativeListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    SelectGaodeCityActivity.OnCitySelectListener listener = new SelectGaodeCityActivity.OnCitySelectListener() {
                        @Override
                        public void onCitySelected(ProvinceGaodeDO province, ProvinceGaodeDO.City city, ProvinceGaodeDO.County County) {
                            selectedProvince = province;
                            selectedCity = city;
                            selectedCounty = County;

                            // Builds a breadcrumb such as "A > B > C", or "A > B" when no county
                            // was chosen.
                            StringBuilder builder = new StringBuilder();
                            if (province != null) {
                                builder.append(province.name);
                            }
                            if (city != null) {
                                builder.append(" > ").append(city.name);
                            }
                            if (County != null) {
                                builder.append(" > ").append(County.name);
                            }
                            if (selectedProvince != null && selectedCity != null) {
                                selectLocationText.setText(builder.toString());
                                searchMode = 2;
                                refreshRecyclerView.setVisibility(View.VISIBLE);
                                mapView.setVisibility(View.INVISIBLE);
                            }

                        }
                    };
                    ActivityLauncher.start(getContext(), SelectGaodeCityActivity.class);
                    SelectGaodeCityActivity.cityListener = listener;
                }
            };
            alertDialog.show();

        } else if (v.getId() == R.id.tv_select_distance) {
            DistanceSelectDialog distanceSelectDialog = new DistanceSelectDialog(getContext());
            distanceSelectDialog.listener = new DistanceSelectDialog.DistanceCallback() {
                public void onDistanceSelected(int distance) {
                    searchRadiusKm = distance;
                    selectDistanceText.setText("附近：" + searchRadiusKm + "公里");
                }
            };
            distanceSelectDialog.show();
        } else if (v.getId() == R.id.tv_load_more) {
            // Asks the list to refresh, which runs the refresh listener set in onViewCreated.
            if (refreshRecyclerView != null)
                refreshRecyclerView.notifyRefresh();
        } else if (v.getId() == R.id.btn_add_crm) {
            // CRM import requires a logged-in user and at least one checked row; getSelectedItems
            // returns copies, not the adapter's items.
            if (!UserSession.isLogin()) {
                ToastUtil.showLongToast("请先登录");
                return;
            }
            List<GaodeDO> selectedItems = listAdapter.getSelectedItems();
            if (selectedItems.size() == 0) {
                ToastUtil.showLongToast("请选择数据");
                return;
            }
            CustomerTransferHelper transfer = new CustomerTransferHelper(getContext());
            transfer.listener = new CustomerTransferHelper.ResultListener() {
                @Override
                public void onFailure(String msg) {
                    ToastUtil.showLongToast("操作失败！");
                }

                @Override
                public void onSuccess() {
                    ToastUtil.showLongToast("操作成功！");
                }
            };
            transfer.importFromGaode(selectedItems);
        } else if (v.getId() == R.id.iv_menu || v.getId() == R.id.btn_menu_more) {
            // The keyword is captured when the menu opens, so edits made while it is showing do
            // not reach the tasks.
            String keyword = keywordInput.getText().toString();
            MenuDialog menuDialog = new MenuDialog(getContext());
            menuDialog.listener = new MenuDialog.ActionSheetListener() {
                @Override
                public void onImportContact() {
                    TaskCreator taskCreator = new TaskCreator(getContext());
                    taskCreator.keyword = keyword.toString();
                    // Each task action passes the copies of the currently checked rows along with
                    // the captured keyword.
                    taskCreator.addContactTasksFromGaode(listAdapter.getSelectedItems());
                }

                @Override
                public void onAutoDial() {
                    TaskCreator taskCreator = new TaskCreator(getContext());
                    taskCreator.keyword = keyword.toString();
                    taskCreator.addAutoDialTasksFromGaode(listAdapter.getSelectedItems());
                }

                @Override
                public void onAddWechat() {
                    TaskCreator taskCreator = new TaskCreator(getContext());
                    taskCreator.keyword = keyword.toString();
                    taskCreator.addWechatTasksFromGaode(listAdapter.getSelectedItems());
                }

                @Override
                public void onExportExcel() {
                    // Export checks login, then VIP, then that rows are loaded, in that order; it
                    // exports every loaded row, not just checked ones.
                    if (!UserSession.isLogin()) {
                        UserSession.openLogin(getContext(), null);
                        return;
                    }
                    if (!UserSession.isVip()) {
                        new VipDialog(getContext()).show();
                        return;
                    }
                    List<GaodeDO> list = listAdapter.items;
                    if (list.size() == 0) {
                        ToastUtil.showCenterLongToast("暂无数据需要导出");
                        return;
                    }
                    loadingDialog.show();
                    // The export task receives the fragment and the adapter's live list and runs
                    // on the shared executor, off the UI thread.
                    AppExecutors.executor.execute(new GaodeExportTask(MapNearbyFragment.this, list));
                }
            };
            menuDialog.show();
        } else if (v.getId() == R.id.btn_search) {
            // A new search starts from the first page; isLoadMoreData false tells the callback to
            // treat results as a fresh list.
            pageIndex = INITIAL_PAGE;
            search(false);
        }
    }

    /**
     * Validates the inputs for the current mode, then issues one request whose callback receives
     * the fragment, the request's own LoadingDialog and the load-more flag. Mode 1 sends the
     * place, radius in metres, keyword, the place's adcode and the page as a string; mode 2 sends
     * keyword and an area code with the page as an int. Mode 0 only shows a toast.
     */
    public final void search(final boolean isLoadMoreData) {
        if (searchMode == 1) {
            LoadingDialog loadingDialog = new LoadingDialog(getContext());
            if (selectedPlace == null || selectedPlace.latLonPoint == null) {
                ToastUtil.showLongToast("请选择位置");
                return;
            }
            final String keyword = keywordInput.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.showLongToast("请输入关键词");
                return;
            }
            String location = selectedPlace.latLonPoint.toString();
            // Kilometres to metres, e.g. 5 becomes "5000".
            String distanceStr = String.valueOf(searchRadiusKm * 1000);
            String adcode = selectedPlace.adCode;
            String codeCompany = "";
            ApiClient.getApi(loadingDialog).seachMapOfSurround(location, distanceStr, keyword, codeCompany, adcode, String.valueOf(pageIndex), new MapNearbyPageCallback(this, loadingDialog, isLoadMoreData));
        } else if (searchMode == 2) {
            LoadingDialog loadingDialog = new LoadingDialog(getContext());
            if (selectedProvince == null || selectedCity == null) {
                ToastUtil.showLongToast("请选择城市");
                return;
            }
            final String keyword = keywordInput.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.showLongToast("请输入关键词");
                return;
            }
            String extraKeyword = "";
            // City code by default, narrowed to the county's adcode when a county was picked.
            String adcode = selectedCity.cityCode;
            if (selectedCounty != null) {
                adcode = selectedCounty.adcode;
            }
            ApiClient.getApi(loadingDialog).seachMapOfCity(keyword, extraKeyword, adcode, pageIndex, new MapNearbyLoadCallback(this, loadingDialog, isLoadMoreData));
        } else {
            ToastUtil.showLongToast("请选择地点");
        }
    }

    //列表
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<GaodeDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.cell_tuo_poi_item;
        }

        @Override
        public void bindItem(SuperViewHolder superViewHolder, final int pos) {
            View ll_detail = superViewHolder.getView(R.id.ll_item_click_detail);
            CheckBox checkBox = superViewHolder.getView(R.id.im_checkbox);
            TextView tv_name = superViewHolder.getView(R.id.tv_name);
            TextView tv_phone = superViewHolder.getView(R.id.tv_phone);
            TextView tv_address = superViewHolder.getView(R.id.tv_address);
            TextView wechatView = superViewHolder.getView(R.id.tv_wechat);
            final GaodeDO item = items.get(pos);
            // In mode 1 the straight-line distance from the chosen place is shown: 850.6 m gives
            // "850米|address", and anything over 1000 m is rewritten as a kilometre string from
            // AppConfig.formatDistanceS.
            if (searchMode == 1) {
                try {
                    LatLng userLatLng = new LatLng(selectedPlace.latLonPoint.getLatitude(), selectedPlace.latLonPoint.getLongitude());
                    LatLng itemLatLng = new LatLng(Double.valueOf(item.location.split(",")[1]), Double.valueOf(item.location.split(",")[0]));
                    float distance = AMapUtils.calculateLineDistance(userLatLng, itemLatLng);
                    tv_address.setText((int) distance + "米|" + item.address);
                    if (distance > 1000) {
                        //大于1公里显示
                        tv_address.setText(AppConfig.formatDistanceS(distance, 1000.0) + "公里|" + item.address);
                    }
                } catch (Exception e) {
                    // Any failure here, such as a missing or malformed location, falls back to the
                    // bare address.
                    e.printStackTrace();
                    tv_address.setText(item.address);
                }
            } else {
                tv_address.setText(item.address);
            }
            // A recycled holder still carries the previous row's listener, so it is removed before
            // setChecked to keep the old item's flag from being changed.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isSelect);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.isSelect = isChecked;
                    // Rebinds all rows and refreshes the count in the select-all label after each
                    // toggle.
                    notifyDataSetChanged();
                    updateSelectedCount();
                }
            });
            tv_name.setText(item.name);
            ll_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening details requires VIP; the activity gets a new object copied field by
                    // field from the row.
                    if (!UserSession.isVip()) {
                        new VipDialog(MapNearbyFragment.this.getContext()).show();
                        return;
                    }
                    GaodeDO gaodeDO = new GaodeDO();
                    gaodeDO.name = item.name;
                    gaodeDO.type = item.type;
                    gaodeDO.address = item.address;
                    gaodeDO.location = item.location;
                    gaodeDO.tel = item.tel;
                    gaodeDO.adname = item.adname;
                    gaodeDO.cityname = item.cityname;
                    gaodeDO.pname = item.pname;
                    gaodeDO.urls = item.urls;
                    MapSearchDetailActivity.start(MapNearbyFragment.this.getContext(), gaodeDO);
                }
            });
            tv_phone.setText(item.tel);
            if (TextUtils.isEmpty(item.tel)) {
                tv_phone.setVisibility(View.GONE);
            } else {
                tv_phone.setVisibility(View.VISIBLE);
            }
            //设置微信名
            try {
                // Splits the tel field on ';' and keeps the last part starting with "1" as the
                // WeChat id: for "0571-88;138;139" it picks "139". With no such part the WeChat
                // button is hidden.
                String keyword = item.tel;
                String wechat = null;
                if (!TextUtils.isEmpty(keyword)) {
                    String[] keywords = keyword.split(";");
                    for (String key : keywords) {
                        if (key.startsWith("1")) {
                            wechat = key;
                        }
                    }
                }
                if (!TextUtils.isEmpty(wechat)) {
                    wechatView.setVisibility(View.VISIBLE);
                } else {
                    wechatView.setVisibility(View.GONE);
                }
                // Final copy so the click listener can capture the chosen value.
                final String wechatNumber = wechat;
                wechatView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSession.isVip()) {
                            new VipDialog(MapNearbyFragment.this.getContext()).show();
                            return;
                        }
                        // Copies the id using Logger's context, then opens WeChat so the user can
                        // paste it.
                        ClipboardHelper.copyToClipboard(Logger.context, wechatNumber);
                        ToastUtil.showCenterLongToast("微信号已经复制");
                        WeChatUtil.openWeChat(MapNearbyFragment.this.getContext());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * First collects checked items, then returns fresh copies in which poiid takes the source
         * id; isSelect is not copied. Returns an empty list when nothing is checked.
         */
        public List<GaodeDO> getSelectedItems() {
            List<GaodeDO> selectedList = new ArrayList<>();
            List<GaodeDO> tempAll = new ArrayList<>();
            for (GaodeDO i : items) {
                if (i.isSelect) {
                    tempAll.add(i);
                }
            }
            for (GaodeDO temp : tempAll) {
                GaodeDO gaodeDO = new GaodeDO();
                gaodeDO.poiid = temp.id;
                gaodeDO.name = temp.name;
                gaodeDO.type = temp.type;
                gaodeDO.address = temp.address;
                gaodeDO.location = temp.location;
                gaodeDO.tel = temp.tel;
                gaodeDO.adname = temp.adname;
                gaodeDO.cityname = temp.cityname;
                gaodeDO.pname = temp.pname;
                gaodeDO.urls = temp.urls;
                selectedList.add(gaodeDO);
            }
            return selectedList;
        }

        /**
         * Counts checked items across the whole list: 4 gives "全选(4)", and zero resets the label
         * to "全选".
         */
        public void updateSelectedCount() {
            int selectedCount = 0;
            for (GaodeDO p : items) {
                if (p.isSelect) {
                    selectedCount++;
                }
            }
            if (selectedCount > 0) {
                selectAllCheckBox.setText("全选(" + selectedCount + ")");
            } else {
                selectAllCheckBox.setText("全选");
            }
        }

    }


}
