/*
 * Runs a keyword search of map points of interest within a chosen province, city or county, and
 * lists the results page by page with per-row selection. search checks the region and keyword and
 * calls Api.searchMap; its callback fills or extends ListAdapter, shows the result count and sets
 * the list footer. Selection state lives on each GaodeDO item, and getSelectedList feeds the CRM
 * import and the menu actions that create tasks. onClick routes most taps by view id, including a
 * contact dialog, the city picker, load-more and an export menu built from the current region and
 * keyword.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.GaodeDO;
import com.jallavio.cloud_keyuan.api.MapInfoPageDO;
import com.jallavio.cloud_keyuan.api.ProvinceGaodeDO;

import alert.AlertDialogBuilder;
import user.AppLogger;
import config.AppConfig;
import common.ApiClient;
import common.StringUtil;
import app.crm.CustomerTransferHelper;
import app.crm.MapExportCallback;
import app.crm.TaskCreator;
import app.crm.UserSession;
import app.dialog.MenuDialog;
import app.dialog.VipDialog;
import dialog.LoadingDialog;
import app.util.ClipboardHelper;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.util.WeChatUtil;

import ui.listeners.MapSearchCheckedListener;
import ui.listeners.MapSearchCloseClickListener;
import ui.listeners.MapSearchDatePickerClickListener;
import ui.listeners.MapSearchEditorActionListener;
import ui.listeners.MapSearchResetClickListener;
import ui.listeners.DispatchingClickListener;
import ui.listeners.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the click listener for the views wired with this in onCreate; each branch of
 * onClick matches one view id.
 */
public class MapSearchActivity extends AppCompatActivity implements View.OnClickListener {
  public TextView locationText;
  public EditText keywordEdit;

  public View titleView;
  public View searchButton;

  public RefreshNewRecyclerView recyclerView;
  public ListAdapter adapter;
  public LoadingDialog loadingDialog;

  /**
   * First page of the map search, where pageIndex (sent to searchMap) starts.
   */
  public static final int PAGE_START = 0;

  public View menuButton;

  public TextView totalSizeText;

  /**
   * province, city and county are read by search and onExportExcel to resolve the region code; the
   * most specific non-null one wins.
   */
  public ProvinceGaodeDO province;
  public ProvinceGaodeDO.City city;
  public ProvinceGaodeDO.County county;
  /**
   * Sent unchanged as the page argument of every searchMap call.
   */
  public int pageIndex = PAGE_START;

  /**
   * Start empty so the menu title can test them with isEmpty; they are filled only during region
   * resolution.
   */
  public String provinceName = "", cityName = "";

  public View menuLayout;
  public View addCrmButton;
  public View menuMoreButton;

  public CheckBox selectAllCheckBox;

  public MapSearchActivity context;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_map_search);
    StatusBarUtil.makeStatusBarTransparent(this);
    context = this;
    // A view keeps one click listener, so the later setOnClickListener(this) on iv_back replaces
    // this one, and back presses go to the iv_back branch of onClick.
    findViewById(R.id.iv_back).setOnClickListener(new MapSearchCloseClickListener(this));
    menuLayout = findViewById(R.id.rl_menu);
    addCrmButton = findViewById(R.id.btn_add_crm);
    addCrmButton.setOnClickListener(new MapSearchDatePickerClickListener(this, 0));
    menuMoreButton = findViewById(R.id.btn_menu_more);
    menuMoreButton.setOnClickListener(this);
    findViewById(R.id.iv_shujudingzhi).setOnClickListener(this);
    findViewById(R.id.tv_load_more).setOnClickListener(this);

    // Passed to ApiClient.create for each search; setCancelable(false) keeps it up until a
    // callback dismisses it.
    loadingDialog = new LoadingDialog(this);
    loadingDialog.setCancelable(false);
    loadingDialog.setMessage("采集中");
    CheckBox phoneCheckBox = findViewById(R.id.checkbox_phone);
    phoneCheckBox.setOnCheckedChangeListener(new MapSearchCheckedListener(this));

    findViewById(R.id.iv_back).setOnClickListener(this);
    menuButton = findViewById(R.id.iv_menu);
    menuButton.setOnClickListener(new DispatchingClickListener(this, 0));
    totalSizeText = findViewById(R.id.tv_total_size);
    searchButton = findViewById(R.id.tv_search);
    searchButton.setOnClickListener(new MapSearchResetClickListener(this));
    keywordEdit = findViewById(R.id.et_top_search);
    keywordEdit.setOnEditorActionListener(new MapSearchEditorActionListener(this));
    titleView = findViewById(R.id.tv_title);
    locationText = findViewById(R.id.tv_location);
    locationText.setOnClickListener(this);
    recyclerView = findViewById(R.id.refresh_recyclerview);
    adapter = new ListAdapter(this);
    recyclerView.setListAdapter(adapter, new LinearLayoutManager(this));
    recyclerView.setOnRefreshListener(new RefreshListener(this));
    selectAllCheckBox = findViewById(R.id.checkbox_select_all);
    selectAllCheckBox.setOnCheckedChangeListener(new MapSearchSelectAllListener(this));

    // Focuses the keyword box, then asks for the soft keyboard 500 ms later, after onCreate has
    // returned, instead of during setup.
    keywordEdit.requestFocus();
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(MapSearchActivity.this.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(keywordEdit, 0);
      }
    }, 500);
  }

  /**
   * Only when hasRegion is true does search read province, city and county; otherwise the code
   * stays null and the search stops.
   */
  public boolean hasRegion = false;
  public boolean phoneOnly = false;

  /**
   * With next true the page is appended to the list; with false it replaces the list. Nothing is
   * sent until both a region code and a keyword are present.
   */
  public void search(boolean next) {
    String city = null;
    if (hasRegion) {
      if (province != null) {
        provinceName = province.name;
      }
      if (this.city != null) {
        cityName = this.city.name;
        city = this.city.cityCode;
      } else {
        city = "";
      }
      // A county adcode overrides the city code. Example: city code X and county adcode Y give Y;
      // a county with no city still gives Y.
      if (county != null) {
        city = county.adcode;
      }
    }

    // Also catches the empty string set above when no city is picked and there is no county.
    if (TextUtils.isEmpty(city)) {
      ToastUtil.showCenterLongToast("请选择地区！");
      return;
    }
    String keyword = keywordEdit.getText().toString();
    if (TextUtils.isEmpty(keyword)) {
      ToastUtil.showCenterLongToast("请输入关键字！");
      return;
    }
    Api.Callback callback = new Api.Callback() {
      @Override
      public void onFial(int code, String msg) {
        // Each callback dismisses the dialog and stops the refresh spinner before anything else,
        // so the UI is released on failure as well as on success.
        loadingDialog.dismiss();
        recyclerView.stopRefresh();
        ToastUtil.showCenterLongToast(msg);
      }

      @Override
      public void onSuccess(Object data) {
        MapInfoPageDO page = (MapInfoPageDO) data;
        loadingDialog.dismiss();
        recyclerView.stopRefresh();
        if (page != null) {
          recyclerView.setEmptyVisible(true);

          if (phoneOnly) {
            //筛选有电话的
            List<GaodeDO> items = new ArrayList<>();
            // Keeps only segments of tel that start with 1 and are 11 characters long, each
            // followed by ";". Example: "010-1234567;13800000000" becomes "13800000000;". An item
            // with no such number is dropped, and item.tel is overwritten on the kept item.
            for (GaodeDO item : page.list) {
              StringBuilder newPhones = new StringBuilder();
              String phones = item.tel;
              if (!TextUtils.isEmpty(phones)) {
                String[] split = phones.split(";");
                for (String phone : split) {
                  if (phone.startsWith("1") && phone.length() == 11) {
                    newPhones.append(phone);
                    newPhones.append(";");
                  }
                }
              }
              if (!TextUtils.isEmpty(newPhones.toString())) {
                item.tel = newPhones.toString();
                items.add(item);
              }
            }
            if (next)
              adapter.addItems(items);
            else
              adapter.setItems(items);
          } else {
            if (next)
              adapter.addItems(page.list);
            else
              adapter.setItems(page.list);
          }

          // The action bar is shown only when adapter.getDataCount() is positive.
          menuLayout.setVisibility(adapter.getDataCount() > 0 ? View.VISIBLE : View.GONE);
          // Compares the rows held by the adapter with the server total. After phone filtering the
          // adapter can hold fewer rows than the server has returned, so this branch may stay at
          // status 2.
          if (adapter.getDataCount() >= page.count) {//没有更多了
            recyclerView.setFooterStatus(3);
          } else {
            recyclerView.setFooterStatus(2);
          }
          if (UserSession.hasVipInfo()) {
            totalSizeText.setText(adapter.getDataCount() + "/" + page.count);
          } else {
            totalSizeText.setText(adapter.getDataCount() + "/*");
          }
        }
      }
    };

    Api api = ApiClient.create(loadingDialog);
    api.searchMap(keyword, "", city, pageIndex, callback);
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.iv_shujudingzhi) {
      AppLogger.log("点击了 数据定制");

      // Read once when the dialog opens; both buttons use these captured values.
      final String wechatNo = AppConfig.getWechatNo();
      final String phoneNo = AppConfig.getPhoneNo();
      AlertDialogBuilder builder = new AlertDialogBuilder(this.context);
      builder.title = "数据定制";
      builder.message = "搜索慢！不会搜！怎么办？我们可以根据您的需求定制您所需要的数据，方便、快捷、数据量大、准确度高！如有需求请联系我们！";
      builder.positiveText = "复制微信";
      builder.positiveListener = new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            ClipboardHelper.copyToClipboard(context, wechatNo);
            ToastUtil.showCenterLongToast("微信号已复制，请打开微信APP进行添加好友");
            WeChatUtil.openWeChat(context);
          }
        };
      builder.negativeText = "拨打电话";
      builder.negativeListener = new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Builds a "tel:" URI and hands it to ACTION_VIEW, so whichever app handles that URI
            // opens it. Nothing is dialed here.
            intent.setData(Uri.parse(StringUtil.newBuilder("tel:").append(phoneNo).toString()));
            context.startActivity(intent);
          }
        };
      builder.show();


    } else if (view.getId() == R.id.tv_location) {
      // startActivity returns before the new activity is created, so the static listener is
      // assigned in time for SelectGaodeCityActivity to use it.
      MapSearchCityPickListener listener = new MapSearchCityPickListener(this);
      Intent intent = new Intent(this, SelectGaodeCityActivity.class);
      startActivity(intent);
      SelectGaodeCityActivity.cityListener = listener;

    } else if (view.getId() == R.id.iv_back) {
      finish();

    } else if (view.getId() == R.id.tv_load_more) { //加载更多
      if (null != recyclerView) {
        recyclerView.notifyRefresh();
      }
    } else if (view.getId() == R.id.btn_add_crm) {
      // Requires a logged-in user and at least one selected row before handing the rows to
      // CustomerTransferHelper.
      if (!UserSession.isLoggedIn()) {
        ToastUtil.showLongToast("请先登录");
        return;
      }

      List<GaodeDO> selectedList = adapter.getSelectedList();
      if (selectedList.size() == 0) {
        ToastUtil.showLongToast("请选择数据");
        return;
      }

      CustomerTransferHelper helper = new CustomerTransferHelper(context);
      helper.listener = new CustomerTransferHelper.ResultListener() {
        @Override
        public void onFailure(String msg) {
          ToastUtil.showLongToast("操作失败！");
        }

        @Override
        public void onSuccess() {
          ToastUtil.showLongToast("操作成功！");
        }
      };
      helper.importFromGaode(selectedList);
    } else if (view.getId() == R.id.iv_menu || view.getId() == R.id.btn_menu_more) {
      // Title is province name, then city name, then "-" and the keyword. Example: "A", "B" and
      // "cafe" give "AB-cafe". It is built once when the menu opens and shared by every menu
      // action.
      StringBuilder title = new StringBuilder();
      if (!TextUtils.isEmpty(provinceName)) {
        title.append(provinceName);
      }
      if (!TextUtils.isEmpty(cityName)) {
        title.append(cityName);
      }
      String keyword = keywordEdit.getText().toString();
      if (!TextUtils.isEmpty(keyword)) {
        title.append("-");
        title.append(keyword);
      }
      MenuDialog menuDialog = new MenuDialog(context);
      menuDialog.listener = new MenuDialog.ActionSheetListener() {
        @Override
        public void onExportExcel() {
          // Repeats the region and keyword checks from search, so the export uses the same region
          // code and stops with the same toasts.
          String city = null;
          if (hasRegion) {
            if (province != null) {
              provinceName = province.name;
            }
            if (MapSearchActivity.this.city != null) {
              cityName = MapSearchActivity.this.city.name;
              city = MapSearchActivity.this.city.cityCode;
            } else {
              city = "";
            }
            if (MapSearchActivity.this.county != null) {
              city = MapSearchActivity.this.county.adcode;
            }
          }

          if (TextUtils.isEmpty(city)) {
            ToastUtil.showCenterLongToast("请选择地区！");
            return;
          }
          String keyword = keywordEdit.getText().toString();
          if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showCenterLongToast("请输入关键字！");
            return;
          }
          TaskCreator taskCreator = new TaskCreator(context);
          taskCreator.keyword = title.toString();
          // Without VIP info the export is replaced by the VIP dialog; otherwise the progress
          // dialog of taskCreator is tied to the request.
          if (!UserSession.hasVipInfo()) {
            VipDialog vipDialog = new VipDialog(context);
            vipDialog.show();
          } else {
            Api api = ApiClient.create(taskCreator.progressDialog);
            api.exportMapDataExcel(keyword, "", city, new MapExportCallback(taskCreator));
          }
        }

        @Override
        public void onImportContact() {
          // Passes the current selection as is; unlike the CRM import, these actions do not check
          // login or an empty selection here.
          TaskCreator taskCreator = new TaskCreator(context);
          taskCreator.keyword = title.toString();
          taskCreator.addContactTasksFromGaode(adapter.getSelectedList());
        }

        @Override
        public void onAutoDial() {
          TaskCreator taskCreator = new TaskCreator(context);
          taskCreator.keyword = title.toString();
          taskCreator.addAutoDialTasksFromGaode(adapter.getSelectedList());
        }

        @Override
        public void onAddWechat() {
          TaskCreator taskCreator = new TaskCreator(context);
          taskCreator.keyword = title.toString();
          taskCreator.addWechatTasksFromGaode(adapter.getSelectedList());
        }
      };
      menuDialog.show();
    }
  }

  /**
   * Rows come from the items list of the base adapter. Each row's checked state is stored on its
   * GaodeDO, so it survives view recycling and new pages.
   */
  public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<GaodeDO> {
    public ListAdapter(Context context) {
      super(context);
    }

    @Override
    public int getItemLayoutId() {
      return R.layout.item_map_search;
    }

    @Override
    public void bindItem(SuperViewHolder holder, final int position) {
      final GaodeDO item = items.get(position);
      holder.getView(R.id.rl_itemview).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Opening the detail screen requires VIP info; otherwise the VIP dialog is shown.
          if (!UserSession.hasVipInfo()) {
            new VipDialog(MapSearchActivity.this).show();
          } else {
            MapSearchDetailActivity.start(MapSearchActivity.this.context, item);
          }
        }
      });

      TextView nameText = (TextView) holder.getView(R.id.tv_name);
      nameText.setText(item.name);
      TextView phoneText = (TextView) holder.getView(R.id.tv_phone);
      phoneText.setText(item.tel);
      phoneText.setVisibility(TextUtils.isEmpty(item.tel) ? View.GONE : View.VISIBLE);

      TextView addressText = (TextView) holder.getView(R.id.tv_address);
      addressText.setText(item.address);

      CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox_select);
      // The listener is cleared first. Otherwise setChecked on a recycled view would fire the
      // listener bound to a previous item and change that item's isSelect.
      checkBox.setOnCheckedChangeListener(null);
      checkBox.setChecked(item.isSelect);
      checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          item.isSelect = isChecked;
          updateSelectAllText();
        }
      });
    }

    /**
     * Returns a new list on each call, in display order. It holds only rows whose isSelect is
     * true, so an empty list means nothing is selected.
     */
    public List<GaodeDO> getSelectedList() {
      List<GaodeDO> list = new ArrayList<>();
      for (GaodeDO item : items) {
        if (item.isSelect) {
          list.add(item);
        }
      }
      return list;
    }

    /**
     * Recounts all items on each checkbox change. The label shows the count in brackets, or only
     * the bare label when the count is zero.
     */
    public void updateSelectAllText() {
      int count = 0;
      for (GaodeDO item : items) {
        if (item.isSelect) ++count;
      }
      if (count > 0) {
        selectAllCheckBox.setText("全选(" + count + ")");
      } else {
        selectAllCheckBox.setText("全选");
      }
    }
  }
}
