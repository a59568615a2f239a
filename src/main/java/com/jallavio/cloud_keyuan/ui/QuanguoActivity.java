/*
 * Shows collected place records (GaodeDO) in a checkable list and lets the user act on them one by
 * one or in bulk. onCreate wires every view to a listener object that is handed this activity, so
 * those listeners reach the screen through its public fields: the adapter, the keyword and city
 * views, the selected region and the collecting flag. The inner ListAdapter binds each row, checks
 * UserSession login or VIP state before each action, and keeps the select-all label in step with
 * the items' isSelect flags. showExportDialog reads the adapter's data to export the whole list,
 * or to build tasks from only the selected items, while updateCollectButton redraws the search
 * button from the collecting flag.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RegexUtils;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.GaodeDO;
import com.jallavio.cloud_keyuan.api.ProvinceGaodeDO;
import com.jallavio.cloud_keyuan.util.ContactManager;

import app.crm.UserSession;
import app.crm.PhoneCallSelectHelper;
import app.crm.TaskCreator;
import app.dialog.MenuDialog;
import app.dialog.VipDialog;
import ui.listeners.ExportTask;
import ui.listeners.QuanguoActionClickListener;
import ui.listeners.QuanguoCloseListener;
import ui.listeners.SearchClickListener;
import app.util.AppExecutors;
import app.util.ClipboardHelper;
import app.util.ToastUtil;
import app.util.WeChatUtil;
import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class QuanguoActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    public RecyclerView recyclerView;
    public ListAdapter listAdapter;
    /**
     * Points at this instance and is set at the start of onCreate, so it is null before then; the
     * adapter and dialogs use it as their Context.
     */
    public QuanguoActivity activity;

    public CheckBox selectAllBox;
    public EditText keywordInput;
    public TextView selectCityView;
    public TextView totalSizeView;
    public Button searchButton;
    public View menuView;

    public LoadingDialog progressDialog;

    /**
     * The region chosen for searching; nothing in this class assigns these, and they are public so
     * other code can set them.
     */
    public ProvinceGaodeDO.County selectedCounty;
    public ProvinceGaodeDO selectedProvince;
    public ProvinceGaodeDO.City selectedCity;

    /**
     * Read only by updateCollectButton here: true shows the red stop label and false the blue
     * start label.
     */
    public boolean collecting = false;
    public boolean enabled = false;

    public boolean menuShown;

    /**
     * Posts the change to the main thread, so callers may run on a background thread; views must
     * only be touched from the UI thread.
     */
    public void updateCollectButton(){
        AppExecutors.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(collecting){
                    searchButton.setBackgroundResource(R.drawable.bg_button_red2);
                    searchButton.setText("停止采集");
                }else {
                    searchButton.setBackgroundResource(R.drawable.bg_button_blue);
                    searchButton.setText("开始采集");
                }
            }
        });
    }

    public void showExportDialog(){
        // Builds a label such as "杭州_餐厅" from the city text and the typed keyword; each task
        // action passes it to TaskCreator.keyword.
        String keyword = selectCityView.getText().toString()
                + "_" + keywordInput.getText().toString();
        MenuDialog actionSheetMenu = new MenuDialog(activity);
        actionSheetMenu.listener = new MenuDialog.ActionSheetListener() {
            @Override
            public void onExportExcel() {
                // Checks run in order: not logged in opens login, logged in without VIP info opens
                // the VIP dialog, and only then is the data looked at.
                if (!UserSession.isLoggedIn()) {
                    UserSession.toLogin(activity, null);
                } else if (!UserSession.hasVipInfo()) {
                    new VipDialog(activity).show();
                } else {
                    // Export takes the adapter's whole list, selected or not, whereas the three
                    // task actions below take only the checked items.
                    List<GaodeDO> dataList = listAdapter.dataList;
                    if (dataList.size() == 0) {
                        ToastUtil.showCenterLongToast("暂无数据需要导出");
                    } else {
                        // The loading dialog is shown before the background task is queued, so it
                        // is already visible while the export runs.
                        progressDialog.show();
                        // the export runs on a background thread
                        AppExecutors.backgroundExecutor.execute(new ExportTask(QuanguoActivity.this, dataList));
                    }
                }
            }

            @Override
            public void onImportContact() {
                // Each action creates a fresh TaskCreator and passes it getSelectedItems(), which
                // is empty when nothing is checked.
                TaskCreator taskCreator = new TaskCreator(activity);
                taskCreator.keyword = keyword;
                taskCreator.addContactTasksFromGaode(listAdapter.getSelectedItems());
            }

            @Override
            public void onAutoDial() {
                TaskCreator taskCreator = new TaskCreator(activity);
                taskCreator.keyword = keyword;
                taskCreator.addAutoDialTasksFromGaode(listAdapter.getSelectedItems());
            }

            @Override
            public void onAddWechat() {
                TaskCreator taskCreator = new TaskCreator(activity);
                taskCreator.keyword = keyword;
                taskCreator.addWechatTasksFromGaode(listAdapter.getSelectedItems());
            }
        };
        actionSheetMenu.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanguo);
        activity = this;
        // Created once here and shared by the export path and by the other code that receives this
        // activity.
        progressDialog = new LoadingDialog(activity);

        findViewById(R.id.iv_back).setOnClickListener(new QuanguoCloseListener(this));

        // The menu icon and the more button both get a QuanguoActionClickListener built from this
        // activity.
        findViewById(R.id.iv_menu).setOnClickListener(new QuanguoActionClickListener(this));

        selectCityView = findViewById(R.id.tv_select_city);
        selectCityView.setOnClickListener(new QuanguoSelectCityClickListener(this));

        menuView = findViewById(R.id.rl_menu);

        findViewById(R.id.btn_add_crm).setOnClickListener(new QuanguoSubmitClickListener(this));

        findViewById(R.id.btn_menu_more).setOnClickListener(new QuanguoActionClickListener(this));

        totalSizeView = findViewById(R.id.tv_total_size);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter exists before selectAllBox is looked up, so updateSelectAllText must not run
        // until the next assignment has happened.
        listAdapter = new ListAdapter(activity);
        recyclerView.setAdapter(listAdapter);

        selectAllBox = findViewById(R.id.checkbox_select_all);
        selectAllBox.setOnCheckedChangeListener(new QuanguoCheckAllListener(this));

        keywordInput = findViewById(R.id.et_keyword);
        searchButton = findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new SearchClickListener(this));
        findViewById(R.id.tv_clear).setOnClickListener(new QuanguoResetClickListener(this));
        findViewById(R.id.tv_only_phone).setOnClickListener(new QuanguoFilterPhoneClickListener(this));



    }

    @Override
    public void onDestroy() {
        // Dropping the static cache makes QuanguoSelectCityActivity fetch the province list again
        // the next time it opens, because its onCreate fetches whenever the cache is null.
        QuanguoSelectCityActivity.provinceList = null;
        super.onDestroy();
    }

    public class ListAdapter extends ListBaseAdapter<GaodeDO> {

        /** The screen that owns the list. */
        public final QuanguoActivity activity = QuanguoActivity.this;

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_poi_layout;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            View view = holder.getView(R.id.ll_item_click_detail);
            ImageView button = holder.getView(R.id.im_checkbox);
            TextView nameView  = holder.getView(R.id.tv_name);
            TextView phoneView = holder.getView(R.id.tv_phone);
            TextView addressView = holder.getView(R.id.tv_address);
            TextView wechatView = holder.getView(R.id.tv_wechat);
            TextView navView = holder.getView(R.id.tv_nav);
            TextView dialView = holder.getView(R.id.tv_call);
            TextView smsView  = holder.getView(R.id.tv_send_sms);
            TextView douyinView  = holder.getView(R.id.tv_douyin);
            TextView kuaishouView  = holder.getView(R.id.tv_kuaishou);
            TextView xiaohongshuView  = holder.getView(R.id.tv_xiaohongshu);
            TextView contactView  = holder.getView(R.id.tv_add_contact);
            // The click listeners below capture this item, so they act on the record of this
            // position at bind time.
            GaodeDO item = dataList.get(position);
            if(item.isSelect){
                button.setImageResource(R.drawable.icon_checkbox_selected);
            }else{
                button.setImageResource(R.drawable.icon_checkbox);
            }
            // Tapping the checkbox flips isSelect, rebinds the whole list so the icon updates,
            // then refreshes the select-all count.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.isSelect){
                        item.isSelect = false;
                    }else{
                        item.isSelect = true;
                    }
                    notifyDataSetChanged();
                    updateSelectAllText();
                }
            });

            nameView.setText(item.name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page needs only hasVipInfo, while the nav, dial, SMS, app and
                    // contact buttons below need isVip.
                    if (!UserSession.hasVipInfo()){
                        new VipDialog(activity).show();
                    }else {
                        MapSearchDetailActivity.start(activity , item);
                    }
                }
            });

            // Non-VIP users see the masked number from getTelHide, and VIP users see the raw tel.
            if (!UserSession.isVip()){
                phoneView.setText(item.getTelHide());
            }else {
                phoneView.setText(item.tel);
            }

            // Hidden when tel is null or empty, whatever text was set just above.
            if(TextUtils.isEmpty(item.tel)){
                phoneView.setVisibility(View.GONE);
            } else {
                phoneView.setVisibility(View.VISIBLE);
            }

            addressView.setText(item.pname + item.cityname + item.adname + item.address);

            // If any step below throws, the exception is printed and the remaining listeners for
            // this row are not attached.
            try {
                // the WeChat button is shown only when one of the numbers passes the check
                String phone = "";
                if(!TextUtils.isEmpty(item.tel)) {
                    // tel can hold several numbers joined by ';'; the loop keeps the last one that
                    // isMobileSimple accepts, e.g. "0571-8888;13800000000" gives "13800000000" and
                    // shows the button.
                    String[] phones = item.tel.split(";");
                    for (String s : phones) {
                        if (RegexUtils.isMobileSimple(s)) {
                            phone = s;
                        }
                    }
                }

                if(!TextUtils.isEmpty(phone)) {
                    wechatView.setVisibility(View.VISIBLE);
                } else {
                    wechatView.setVisibility(View.GONE);
                }
                wechatView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSession.hasVipInfo()){
                            new VipDialog(activity).show();
                        }else {
                            // Copies item.tel as it is stored, which may contain several
                            // ';'-separated numbers, then opens WeChat.
                            ClipboardHelper.copyToClipboard(activity, item.tel);
                            ToastUtil.showCenterLongToast("微信号已经复制");
                            WeChatUtil.openWeChat(activity);
                        }
                    }
                });

                navView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSession.isVip()){
                            new VipDialog(activity).show();
                        }else {
                            ClipboardHelper.copyToClipboard(activity, item.name);
                            ToastUtil.showLongToast("已复制名字");
                            // location is read as "lon,lat": "120.15,30.28" gives lon 120.15 and
                            // lat 30.28.
                            String lat = item.location.split(",")[1];
                            String lon = item.location.split(",")[0];
                            try {
                                // The androidamap: URI is handled only by a map app that registers
                                // that scheme; when none is installed, startActivity throws
                                // ActivityNotFoundException and a toast is shown instead.
                                Uri uri = Uri.parse("androidamap://viewMap?sourceApplication=" + WeChatUtil.getAppName(activity)
                                        + "&poiname=" + item.name + "&lat=" + lat + "&lon=" + lon + "&dev=0");
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(activity, "未安装高德地图，请先下载", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                dialView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSession.isVip()){
                            new VipDialog(activity).show();
                            return;
                        }
                        if(TextUtils.isEmpty(item.tel)) {
                            ToastUtil.showLongToast("暂无号码");
                            return;
                        }
                        // The whole tel string is passed on, so the helper gets every number when
                        // several are stored.
                        PhoneCallSelectHelper.showCallSelectDialog(activity, item.tel);
                    }
                });

                smsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSession.isVip()){
                            new VipDialog(activity).show();
                            return;
                        }
                        if(TextUtils.isEmpty(item.tel)){
                            ToastUtil.showLongToast("暂无号码");
                            return;
                        }
                        // The smsto: URI addresses the message to tel, and the sms_body extra
                        // fills in placeholder text.
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + item.tel));
                        intent.putExtra("sms_body", "编辑短信内容");
                        startActivity(intent);
                    }
                });

                douyinView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSession.isVip()){
                            new VipDialog(activity).show();
                            return;
                        }
                        ClipboardHelper.copyToClipboard(activity, item.name);
                        ToastUtil.showLongToast("已复制名字");
                        // Launches the installed app by package name; when
                        // getLaunchIntentForPackage returns null, it opens that package's market
                        // page instead.
                        Intent launchIntent = activity.getPackageManager()
                                .getLaunchIntentForPackage("com.ss.android.ugc.aweme");
                        if (launchIntent != null) {
                            activity.startActivity(launchIntent);
                        } else {
                            Uri uri = Uri.parse("market://details?id=com.ss.android.ugc.aweme");
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    }
                });

                // Same flow as the douyin button: check VIP, copy the name, then launch by package
                // or fall back to the market page.
                kuaishouView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSession.isVip()){
                            new VipDialog(activity).show();
                            return;
                        }
                        ClipboardHelper.copyToClipboard(activity, item.name);
                        ToastUtil.showLongToast("已复制名字");
                        Intent launchIntent = activity.getPackageManager()
                                .getLaunchIntentForPackage("com.smile.gifmaker");
                        if (launchIntent != null) {
                            activity.startActivity(launchIntent);
                        } else {
                            Uri uri = Uri.parse("market://details?id=com.smile.gifmaker");
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    }
                });
                // Same copy-then-launch flow as above, with its own package name.
                xiaohongshuView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSession.isVip()){
                            new VipDialog(activity).show();
                            return;
                        }
                        ClipboardHelper.copyToClipboard(activity, item.name);
                        ToastUtil.showLongToast("已复制名字");
                        Intent launchIntent = activity.getPackageManager()
                                .getLaunchIntentForPackage("me.xiaohongshu.app");
                        if (launchIntent != null) {
                            activity.startActivity(launchIntent);
                        } else {
                            Uri uri = Uri.parse("market://details?id=me.xiaohongshu.app");
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    }
                });
                contactView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSession.isVip()){
                            new VipDialog(activity).show();
                            return;
                        }
                        ClipboardHelper.copyToClipboard(activity, item.name);
                        ToastUtil.showLongToast("已复制名字");
                        // Saves the record's name and tel as a device contact through the
                        // ContactManager singleton.
                        ContactManager.getInstance().addContact(activity, item.name, item.tel);
                    }
                });

            } catch (Exception e){
                e.printStackTrace();
            }
        }

        /** Shows only the given items (the phone-only filter). */
        public void filterItems(List<GaodeDO> items) {
            // Hands the adapter a new ArrayList rather than the caller's list, then recounts the
            // selection for the label.
            setDataList(new ArrayList<>(items));
            updateSelectAllText();
        }

        /** Empties the collected list (清空), so nothing is left selected. */
        public void clearSelection() {
            // Once the list is emptied the count is 0, so the label goes back to plain "全选".
            clear();
            updateSelectAllText();
        }

        /**
         * Returns a new list in display order, and it is empty when nothing is checked.
         */
        public List<GaodeDO> getSelectedItems(){
            List<GaodeDO> selectedDos = new ArrayList<>();
            for(GaodeDO gdo :dataList){
                if(gdo.isSelect){
                    selectedDos.add(gdo);
                }
            }
            return selectedDos;
        }

        /**
         * Counts the checked items: 3 checked gives "全选(3)" and 0 gives "全选".
         */
        public void updateSelectAllText(){
            int count = 0;
            for (GaodeDO item : dataList){
                if(item.isSelect){
                    count++;
                }
            }
            if(count>0){
                selectAllBox.setText("全选("+count+")");
            }else {
                selectAllBox.setText("全选");
            }
        }
    }

}
