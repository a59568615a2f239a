/*
 * Lets the user pick one trade and one region (province, then city, then county) and collects the
 * choices in a shared BusinessDO. At start only the trade search is sent. Tapping a province
 * clears the city and county and requests that province's cities. Tapping a city clears the county
 * and requests that city's counties. Each of the four lists is single-select and writes its choice
 * into business. The back, confirm and report actions are separate listener classes that are given
 * this activity.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.BusinessCityDO;
import com.jallavio.cloud_keyuan.api.BusinessDO;
import com.jallavio.cloud_keyuan.api.BusinessTradeDO;

import common.ApiClient;
import dialog.LoadingDialog;
import ui.listeners.BusinessLabelClickListener;
import ui.listeners.BusinessLabelCloseListener;
import app.util.StatusBarUtil;

public class BusinessLabelActivity extends AppCompatActivity {
    /**
     * Self reference, assigned in onCreate.
     */
    public BusinessLabelActivity instance;
    //加载对话框助手
    public LoadingDialog requestHelper;
    /**
     * The shared selection state. Each adapter's tap handler writes one of its trade, province,
     * city or county fields, and a level above resets the levels below it to "".
     */
    public BusinessDO business = new BusinessDO();
    /**
     * Static, so it would outlive the activity; onDestroy sets it back to null.
     */
    public static OnBusinessLabelListener listener;

    /** Set by the business list before it opens this screen; confirm hands it the chosen labels. */
    public static Marker currentMarker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_label);
        StatusBarUtil.makeStatusBarTransparent(this);

        instance = this;
        //初始化对话框助手
        requestHelper = new LoadingDialog(this);

        // Must run after setContentView, since every findViewById inside it needs the inflated
        // layout.
        initView();

    }

    private void initView() {
        backButton = findViewById(R.id.iv_back);
        //左上角回退按钮
        backButton.setOnClickListener(new BusinessLabelCloseListener(this));

        RecyclerView recycler_trade = findViewById(R.id.recycler_trade);
        tradeAdapter = new ListTradeAdapter(this);
        recycler_trade.setAdapter(tradeAdapter);
        RecyclerView recycler_province = findViewById(R.id.recycler_province);
        provinceAdapter = new ListProvinceAdapter(this);
        recycler_province.setAdapter(provinceAdapter);
        RecyclerView recycler_city = findViewById(R.id.recycler_city);
        cityAdapter = new ListCityAdapter(this);
        recycler_city.setAdapter(cityAdapter);
        RecyclerView recycler_county = findViewById(R.id.recycler_county);
        countyAdapter = new ListCountyAdapter(this);
        recycler_county.setAdapter(countyAdapter);

        // The only request sent on entry. City and county requests are sent only from the province
        // and city tap handlers below, and each callback is given this activity.
        ApiClient.with(requestHelper).searchBusinessTrade(new BusinessCityCallback(BusinessLabelActivity.this));


        // Both listeners receive the activity itself rather than a copy of the selection, so they
        // can reach business as it stands at the moment of the tap.
        findViewById(R.id.btn_confirm).setOnClickListener(new BusinessConfirmClickListener(this));
        findViewById(R.id.tv_report).setOnClickListener(new BusinessLabelClickListener(this));

    }
    public View backButton;
    public ListTradeAdapter tradeAdapter;
    /**
     * Trade list; choosing a trade does not send any request and does not affect the region lists.
     */
    public class ListTradeAdapter extends ListBaseAdapter<BusinessTradeDO> {

        public ListTradeAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_label_trade;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final BusinessTradeDO item = mDataList.get(position);
            TextView tv_label = holder.getView(R.id.tv_label);
            tv_label.setText(item.trade);
            tv_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every flag before setting the tapped one, so at most one trade is
                    // marked; notifyDataSetChanged then rebinds all rows so the old choice loses
                    // its highlight.
                    for(BusinessTradeDO temp : mDataList){
                        temp.isSelect = false;
                    }
                    item.isSelect = true;
                    outerActivity().business.trade = item.trade;
                    notifyDataSetChanged();
                }
            });
            // Both branches are needed because row views are recycled; without the else, a reused
            // row would keep the selected background of the item it showed before.
            if(item.isSelect) {
                tv_label.setBackgroundResource(R.drawable.bg_label_select);
            } else {
                tv_label.setBackgroundResource(R.drawable.bg_label_normal);
            }

        }

        /**
         * Gives the click handlers the enclosing activity; it is the same object as
         * BusinessLabelActivity.this.
         */
        final BusinessLabelActivity outerActivity() {
            return BusinessLabelActivity.this;
        }
    }

    public ListProvinceAdapter provinceAdapter;
    /**
     * Province list. It uses BusinessCityDO rows but shows only their province field.
     */
    public class ListProvinceAdapter extends ListBaseAdapter<BusinessCityDO> {

        public ListProvinceAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_label_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final BusinessCityDO item = mDataList.get(position);
            TextView tv_label = holder.getView(R.id.tv_label);
            tv_label.setText(item.province);

            tv_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(BusinessCityDO temp : mDataList){
                        temp.isSelect = false;
                    }
                    item.isSelect = true;
                    outerActivity().business.province = item.province;
                    // Clearing the lower levels keeps the selection consistent. For example, with
                    // A / x / y chosen, tapping province B leaves business as B / "" / "".
                    outerActivity().business.city = "";
                    outerActivity().business.county = "";
                    notifyDataSetChanged();

                    //请求城市列表
                    String province = item.province;
                    // The city is sent as "", so the request is scoped to the whole province.
                    ApiClient.with(requestHelper).searchBusinessCity(province, "",new BusinessTradeCallback(BusinessLabelActivity.this));
                }
            });
            if(item.isSelect) {
                tv_label.setBackgroundResource(R.drawable.bg_label_select);
            } else {
                tv_label.setBackgroundResource(R.drawable.bg_label_normal);
            }

        }

        final BusinessLabelActivity outerActivity() {
            return BusinessLabelActivity.this;
        }
    }


    public ListCityAdapter cityAdapter;
    /**
     * City list, shown from the city field of each BusinessCityDO.
     */
    public class ListCityAdapter extends ListBaseAdapter<BusinessCityDO> {

        public ListCityAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_label_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final BusinessCityDO item = mDataList.get(position);
            TextView tv_label = holder.getView(R.id.tv_label);
            tv_label.setText(item.city);

            tv_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(BusinessCityDO temp : mDataList){
                        temp.isSelect = false;
                    }
                    item.isSelect = true;
                    outerActivity().business.city = item.city;
                    // A new city invalidates any county chosen under the previous city.
                    outerActivity().business.county = "";
                    notifyDataSetChanged();
                    //请求县城列表
                    String province = outerActivity().business.province;
                    String city = outerActivity().business.city;
                    ApiClient.with(requestHelper).searchBusinessCity(province, city,new BusinessLabelCallback(BusinessLabelActivity.this));
                }
            });
            if(item.isSelect) {
                tv_label.setBackgroundResource(R.drawable.bg_label_select);
            } else {
                tv_label.setBackgroundResource(R.drawable.bg_label_normal);
            }

        }

        final BusinessLabelActivity outerActivity() {
            return BusinessLabelActivity.this;
        }
    }

    public ListCountyAdapter countyAdapter;
    /**
     * County list, the last level: a tap only records the county and sends no request.
     */
    public class ListCountyAdapter extends ListBaseAdapter<BusinessCityDO> {

        public ListCountyAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_label_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final BusinessCityDO item = mDataList.get(position);
            TextView tv_label = holder.getView(R.id.tv_label);
            tv_label.setText(item.county);
            tv_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(BusinessCityDO temp : mDataList){
                        temp.isSelect = false;
                    }
                    item.isSelect = true;
                    // Only county changes here; trade, province and city keep their earlier
                    // values.
                    outerActivity().business.county = item.county;
                    notifyDataSetChanged();
                }
            });

            if(item.isSelect) {
                tv_label.setBackgroundResource(R.drawable.bg_label_select);
            } else {
                tv_label.setBackgroundResource(R.drawable.bg_label_normal);
            }

        }

        final BusinessLabelActivity outerActivity() {
            return BusinessLabelActivity.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static listener so it does not keep a reference after this screen is gone.
        listener = null;
    }

    /**
     * Declares no methods, so an implementation receives no calls through it.
     */
    public interface OnBusinessLabelListener {}

    /** Receives the chosen trade and region when the labels are confirmed. */
    public interface Marker {
        /** The chosen labels. */
        void onFinish(BusinessDO businessDO);
    }
}
