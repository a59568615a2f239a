/*
 * Lets the user pick a nearby place: it locates the device with AMap, centres the map on it,
 * searches points of interest around a center point, and lists the results for single selection.
 * The screen is built only after the location permission dialog is answered; initViews then wires
 * views, listeners and the map, and starts a one-shot location fix. A successful fix sets
 * centerPoint and clicks the search button, whose handler is expected to reach searchPois; results
 * come back asynchronously to a NearbyPoiSearchListener. The static instance callback is cleared
 * in onDestroy.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;

import ui.listeners.MapNearbyCameraChangeListener;
import ui.listeners.MapNearbyClickListener;
import ui.listeners.MapNearbyCloseListener;
import ui.listeners.MapNearbyKeywordWatcher;
import ui.listeners.MapNearbyRefreshListener;
import ui.listeners.MapNearbySearchClickListener;
import dialog.LoadingDialog;
import app.listener.PermissionWarningDialog;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

public class MapNearbySelectActivity extends AppCompatActivity implements LocationSource {

  public MapView mapView;
  public AMap aMap;
  public LocationSource.OnLocationChangedListener locationChangedListener;
  public AMapLocation location;
  public View locateButton;
  public EditText keywordInput;

  /**
   * Search center for searchPois, first set from a successful location fix; searchPois rejects
   * null and (0, 0).
   */
  public LatLonPoint centerPoint;
  public RefreshNewRecyclerView recyclerView;
  public ListAdapter adapter;
  public TextView searchButton;
  /**
   * Page number passed to query.setPageNum in searchPois; starts at 0, with 20 results per page.
   */
  public int page = 0;
  private AMapLocationClient locationClient;
  public String keyword;
  public String category;
  public String city;
  /**
   * Set to this in onCreate; initViews uses it as the adapter's and layout manager's context.
   */
  public MapNearbySelectActivity selfActivity;
  public LoadingDialog loadingDialog;

  /**
   * Views are not built here: both dialog outcomes call initViews, so the screen appears whether
   * or not permission is granted, with an extra toast on cancel.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_map_nearby_select);
    StatusBarUtil.makeStatusBarTransparent(this);
    selfActivity = this;

    PermissionWarningDialog dialog =  new PermissionWarningDialog(this);
    dialog.message = "此功能需要获取定位信息，用于定位当前位置，请赋权!";
    dialog.listener = new PermissionWarningDialog.PermissionCallback() {
        @Override
        public void onConfirm() {
            initViews(MapNearbySelectActivity.this, savedInstanceState);
        }

        @Override
        public void onCancel() {
            ToastUtil.showShortToast("请在设置中打开定位权限");
            initViews(MapNearbySelectActivity.this, savedInstanceState);
        }
    };

    // Permissions must be set before show so the dialog knows what to request.
    dialog.permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    dialog.show();
  }

   /**
    * Order matters: searchButton, aMap and the adapter are assigned before startLocation, because
    * the location callback clicks searchButton and moves aMap's camera. mapView.onCreate must run
    * before getMap.
    */
   public static void initViews(MapNearbySelectActivity activity, Bundle savedInstanceState)
   {
        activity.findViewById(R.id.iv_close).setOnClickListener(new MapNearbyCloseListener(activity));
        activity.findViewById(R.id.btn_complete).setOnClickListener(new NearbyLocationConfirmClickListener(activity));
        activity.locateButton = activity.findViewById(R.id.iv_location);
        activity.locateButton.setOnClickListener(new MapNearbyClickListener(activity));
        activity.keywordInput = activity.findViewById(R.id.et_keyword);
        activity.keywordInput.addTextChangedListener(new MapNearbyKeywordWatcher(activity));
        activity.loadingDialog = new LoadingDialog(activity);
        activity.searchButton = activity.findViewById(R.id.tv_search);
        activity.searchButton.setOnClickListener(new MapNearbySearchClickListener(activity));
        activity.recyclerView = activity.findViewById(R.id.refreshNewRecyclerView);
        activity.recyclerView.setOnRefreshListener(new MapNearbyRefreshListener(activity));
      
        // ListAdapter is an inner class, so it needs an enclosing instance; hence activity.new.
        activity.adapter = activity.new ListAdapter(activity.selfActivity);
        activity.recyclerView.setListAdapter(activity.adapter, new LinearLayoutManager(activity.selfActivity));
      
        activity.mapView = activity.findViewById(R.id.mapView);
        activity.mapView.onCreate(savedInstanceState);
        activity.aMap = activity.mapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        activity.aMap.setMyLocationStyle(myLocationStyle);
        activity.aMap.getUiSettings().setMyLocationButtonEnabled(false);
        activity.aMap.getUiSettings().setZoomControlsEnabled(false);
        activity.aMap.setMyLocationEnabled(true);
        // Registering the activity as LocationSource makes the map call activate with the listener
        // that startLocation later feeds fixes to.
        activity.aMap.setLocationSource(activity);
        activity.aMap.setOnCameraChangeListener(new MapNearbyCameraChangeListener(activity));
        activity.startLocation();
   }

  /**
   * Stores the map's listener so the location callback can pass each fix on to the map's own
   * location display.
   */
  @Override
  public void activate(OnLocationChangedListener onLocationChangedListener) {
    this.locationChangedListener = onLocationChangedListener;
  }

  @Override
  public void deactivate() {
    this.locationChangedListener = null;
  }

  /**
   * Destroys any previous client first so repeated calls do not leave two clients running. The
   * client is set up for a single high-accuracy fix with address data.
   */
  public final void startLocation() {
    try {
      if (locationClient != null) {
        locationClient.onDestroy();
      }
      locationClient = new AMapLocationClient(getApplicationContext());
      AMapLocationClientOption option = new AMapLocationClientOption();
      option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      option.setNeedAddress(true);
      option.setOnceLocation(true);
      option.setInterval(2000L);

      locationClient.setLocationOption(option);
      locationClient.setLocationListener(new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
          location = aMapLocation;
          if (location != null && location.getErrorCode() == 0) {
            // centerPoint is assigned before performClick so the search triggered by the click
            // uses the new position.
            centerPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            // Fires the search button's click listener, so the first search runs through the same
            // path as a manual tap.
            searchButton.performClick();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            aMap.moveCamera(CameraUpdateFactory
                .changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
            // Hands the fix to the map's LocationSource listener so the map shows the current
            // position.
            locationChangedListener.onLocationChanged(aMapLocation);
          } else {
            ToastUtil.showShortToast("定位失败，请打开定位开关");
          }
        }
      });
      locationClient.startLocation();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }



  @Override
  public void onResume() {
    super.onResume();
    // mapView stays null until initViews runs after the dialog, so lifecycle calls that arrive
    // earlier must skip it.
    if (mapView != null) {
      mapView.onResume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mapView != null) {
      mapView.onPause();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (mapView != null) {
      mapView.onSaveInstanceState(outState);
    }

  }

  @Override
  public void onDestroy() {
    if (locationClient != null) {
      locationClient.onDestroy();
      locationClient = null;
    }
    if (mapView != null) {
      mapView.onDestroy();
    }
    super.onDestroy();
    // Clears the static callback so it does not outlive this screen.
    instance = null;
  }

  public static NearbyCallback instance;

  /**
   * Receiver for the confirmed place; held in the static instance field and cleared in onDestroy.
   */
  public interface NearbyCallback {
    /** The place the user confirmed. */
    void selected(NearbyPoi poi);
  }

  /**
   * Lists NearbyPoi results and keeps at most one of them marked selected; only the selected row
   * shows the check icon.
   */
  public class ListAdapter extends
      RefreshNewRecyclerView.RefreshListAdapter<NearbyPoi> {


    public ListAdapter(Context context) {
      super(context);
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
      NearbyPoi poi = items.get(position);
      ((TextView) holder.getView(R.id.tv_name)).setText(poi.title);
      ((TextView) holder.getView(R.id.tv_address))
          .setText(poi.provinceName + poi.cityName + poi.adName + " " + poi.snippet);
      ((ImageView) holder.getView(R.id.iv_select))
          .setVisibility(poi.selected ? View.VISIBLE : View.GONE);
      holder.getView(R.id.ll_itemview).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Keeps a single selection: every item is cleared, the tapped one is set, and the whole
          // list is redrawn so the old check mark disappears.
          for (NearbyPoi item : ListAdapter.this.items) {
            item.selected = false;
          }
          poi.selected = true;
          ListAdapter.this.notifyDataSetChanged();
        }
      });
    }

    @Override
    public int getItemLayoutId() {
      return R.layout.item_map_nearby_select;
    }
  }

  /**
   * Copies the display and location fields of a PoiItemV2 into a plain object and adds the
   * selected flag the adapter toggles.
   */
  public static class NearbyPoi {

    public boolean selected;
    public String title;
    public String snippet;
    public LatLonPoint latLonPoint;
    public String adCode;
    public String cityName;
    public String adName;
    public String provinceName;

    public NearbyPoi(PoiItemV2 poi) {
      this.title = poi.getTitle();
      this.snippet = poi.getSnippet();
      this.latLonPoint = poi.getLatLonPoint();
      poi.getCityCode();
      this.adCode = poi.getAdCode();
      this.cityName = poi.getCityName();
      this.adName = poi.getAdName();
      this.provinceName = poi.getProvinceName();
    }
  }

  /**
   * Starts an asynchronous POI search for keyword, category and city around centerPoint, one page
   * of 20 at the current page number. A missing or (0, 0) center counts as no position: the user
   * is asked to move the map, and loadingDialog is dismissed so a dialog shown before the call
   * does not stay up.
   */
  public static void searchPois(MapNearbySelectActivity activity) {
    try {
      if (activity.centerPoint == null || (activity.centerPoint.getLatitude() == 0
          && activity.centerPoint.getLongitude() == 0)) {
        ToastUtil.showShortToast("请滑动地图，选择位置");
        activity.loadingDialog.dismiss();
        return;
      }
      PoiSearchV2.Query query = new PoiSearchV2.Query(activity.keyword, activity.category,
          activity.city);
      query.setPageSize(20);
      query.setPageNum(activity.page);

      PoiSearchV2 poiSearch = new PoiSearchV2(activity, query);
      PoiSearchV2.SearchBound searchBound;

      NearbyPoiSearchListener listener = new NearbyPoiSearchListener(activity);
      // The listener and bound are written straight onto the search implementation
      PoiSearchV2 searchImpl = poiSearch;
      if (searchImpl != null) {
        searchImpl.setOnPoiSearchListener(listener);
      }

      final LatLonPoint center = activity.centerPoint;
      if (center != null) {
        // Bounds the search to a radius of 500000 around the center, with results sorted by
        // distance.
        searchBound = new PoiSearchV2.SearchBound(center, 500000, true);
        if (searchImpl != null) {
          searchImpl.setBound(searchBound);//设置搜索的区域
        }
      }
      // Returns at once; results arrive later through the listener set above.
      poiSearch.searchPOIAsyn();

    } catch (Exception e) {
      e.printStackTrace();
      activity.loadingDialog.dismiss();
      ToastUtil.showShortToast("搜索失败，请稍后重试");
    }

  }



}
