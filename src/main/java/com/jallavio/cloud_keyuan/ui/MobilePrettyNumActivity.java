/*
 * Runs the "pretty number" search screen. The user picks a city and a carrier, then builds a list
 * of digit fragments, either by typing them or by tapping the suggested ones. The start button
 * turns that state into a MobileSearchParamDO and opens MobileSearchResultActivity. onCreate wires
 * every view to the activity's onClick and requests the city data through ApiClient.
 * SelectAdapter's selectedNums is the list of fragments that has been entered: onClick appends to
 * it, and the start button joins it for the search. The activity's public fields let the listener
 * and callback objects, which are each handed the activity, read and change the screen's state.
 */
package com.jallavio.cloud_keyuan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.CityAndMobileDO;
import com.jallavio.cloud_keyuan.api.MobileSearchParamDO;
import com.jallavio.cloud_keyuan.api.ProvinceBean;

import ui.listeners.CityListCallback;
import ui.listeners.DeleteItemClickListener;
import ui.listeners.PrettyNumCloseListener;
import ui.listeners.PrettyNumTextWatcher;

import common.ApiClient;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import dialog.LoadingDialog;
import picker.PickerDialog;

import java.util.ArrayList;
import java.util.List;

public class MobilePrettyNumActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    public TextView cityText;
    public RelativeLayout cityLayout;
    public ImageView mobileIcon;
    public TextView mobileLabel;
    public LinearLayout mobileLayout;
    public Button startButton;
    public ImageView telecomIcon;
    public TextView telecomLabel;
    public LinearLayout telecomLayout;
    public ImageView unicomIcon;
    public TextView unicomLabel;
    public LinearLayout unicomLayout;
    public RecyclerView remarkRecycler;
    public RecyclerView selectRecycler;
    public TextView inputButton;
    public EditText numberInput;
    public SelectAdapter selectAdapter;
    public TextView hintText;
    /**
     * These three lists start empty and are public, so the city callback handed `this` in onCreate
     * can fill them; nothing in this class reads them.
     */
    public ArrayList<ProvinceBean> provinces = new ArrayList<>();
    public ArrayList<ArrayList<CityAndMobileDO.ListCityDTO>> cities = new ArrayList<>();
    public ArrayList<ArrayList<String>> mobileParams = new ArrayList<>();
    /**
     * Starts empty, so a search started before any carrier is tapped sends an empty crop value.
     */
    public String operatorCode = "";
    /**
     * provinceCode and cityName must both be non-blank before the start button builds a search;
     * this class never assigns them itself.
     */
    public String provinceCode = "";
    public String cityName = "";
    public String cityCode = "";
    /**
     * Stays null until something outside this class assigns it; until then a tap on the city row
     * does nothing.
     */
    public PickerDialog cityPicker;
    public LoadingDialog progressDialog;

    // Highlights the chosen carrier and stores its code ("1", "2" or "3")
    public final void selectOperator(int i) {
        this.mobileIcon.setImageResource(R.drawable.operator_icon_zgyd);
        this.telecomIcon.setImageResource(R.drawable.operator_icon_zgdx);
        this.unicomIcon.setImageResource(R.drawable.operator_icon_zglt);
        this.mobileLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_b6));
        this.telecomLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_b6));
        this.unicomLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_b6));
        this.mobileLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_nomal));
        this.telecomLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_nomal));
        this.unicomLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_nomal));
        if (i == 0) {
            this.unicomIcon.setImageResource(R.drawable.operator_icon_zglt_press);
            this.unicomLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_32));
            this.unicomLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_press));
            this.operatorCode = "2";
        } else if (i == 1) {
            this.telecomIcon.setImageResource(R.drawable.operator_icon_zgdx_press);
            this.telecomLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_32));
            this.telecomLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_press));
            this.operatorCode = "3";
        } else if (i == 2) {
            this.mobileIcon.setImageResource(R.drawable.operator_icon_zgyd_press);
            this.mobileLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_32));
            this.mobileLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_press));
            this.operatorCode = "1";
        }
    }

    @Override
    public void onClick(View view) {
        // Each case returns at once, so only one action runs per tap.
        switch (view.getId()) {
            case R.id.btn_start:
                // isTrimEmpty treats whitespace-only as empty, so a city name of "  " is rejected
                // with the "choose a city" toast.
                if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(this.provinceCode) || com.blankj.utilcode.util.StringUtils.isTrimEmpty(this.cityName)) {
                    this.progressDialog.dismiss();
                    ToastUtil.showCenterShortToast("请选择城市");
                    return;
                }
                MobileSearchParamDO mobileSearchParamDO = new MobileSearchParamDO();
                mobileSearchParamDO.city_code = this.cityCode;
                mobileSearchParamDO.city = this.cityName;
                mobileSearchParamDO.crop = this.operatorCode;
                mobileSearchParamDO.province_code = this.provinceCode;
                // This reads the adapter's live list, so every fragment added or still held at the
                // time of the tap goes into the search.
                List<String> list = this.selectAdapter.selectedNums;
                StringBuilder sb = new StringBuilder();
                int i = 0;
                // Joins with ";" and leaves no trailing separator: ["8888", "6666"] gives
                // "8888;6666", one entry gives "8888", and an empty list gives "".
                while (i < list.size()) {
                    if (i == list.size() - 1) {
                        sb.append(list.get(i));
                    } else {
                        sb.append(list.get(i));
                        sb.append(";");
                    }
                    i++;
                }
                mobileSearchParamDO.mobileContains = sb.toString();
                // Uses the activity field set in onCreate as the launching context.
                MobileSearchResultActivity.start(this.activity, mobileSearchParamDO);
                return;
            case R.id.ll_zgdx:
                selectOperator(1);
                return;
            case R.id.ll_zglt:
                selectOperator(0);
                return;
            case R.id.ll_zgyd:
                selectOperator(2);
                return;
            case R.id.rl_city:
                // Copied to a local so the null check and show() use the same reference.
                PickerDialog pickerDialog = this.cityPicker;
                if (pickerDialog != null) {
                    pickerDialog.show();
                    return;
                }
                return;
            case R.id.rtv_input:
                // The hint is removed once a fragment is added.
                this.hintText.setVisibility(View.GONE);
                // The text is added exactly as typed, with no trimming and no duplicate check
                // here; two taps with "8888" in the box add "8888" twice.
                this.selectAdapter.selectedNums.add(this.numberInput.getText().toString());
                this.selectAdapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_pretty_num);
        StatusBarUtil.makeStatusBarTransparent(this);
        // Set before the adapters are created, because both adapters inflate their rows with this
        // field as the context.
        this.activity = this;
        findViewById(R.id.iv_back).setOnClickListener(new PrettyNumCloseListener(this));
        this.progressDialog = new LoadingDialog(this);
        this.cityText = (TextView) findViewById(R.id.tv_city);
        this.cityLayout = (RelativeLayout) findViewById(R.id.rl_city);
        this.mobileLayout = (LinearLayout) findViewById(R.id.ll_zgyd);
        this.telecomLayout = (LinearLayout) findViewById(R.id.ll_zgdx);
        this.unicomLayout = (LinearLayout) findViewById(R.id.ll_zglt);
        this.mobileIcon = (ImageView) findViewById(R.id.iv_zgyd);
        this.telecomIcon = (ImageView) findViewById(R.id.iv_zgdx);
        this.unicomIcon = (ImageView) findViewById(R.id.iv_zglt);
        this.mobileLabel = (TextView) findViewById(R.id.tv_zgyd);
        this.telecomLabel = (TextView) findViewById(R.id.tv_zgdx);
        this.unicomLabel = (TextView) findViewById(R.id.tv_zglt);
        this.remarkRecycler = (RecyclerView) findViewById(R.id.rv_remark);
        this.selectRecycler = (RecyclerView) findViewById(R.id.rv_select);
        this.inputButton = (TextView) findViewById(R.id.rtv_input);
        this.hintText = (TextView) findViewById(R.id.tv_hint);
        this.inputButton.setOnClickListener(this);
        this.numberInput = (EditText) findViewById(R.id.et_input);
        this.startButton = (Button) findViewById(R.id.btn_start);
        // Suggestions are laid out five per row and entered fragments three per row.
        this.remarkRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        this.selectRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        this.selectAdapter = new SelectAdapter();
        this.selectRecycler.setAdapter(this.selectAdapter);
        this.cityLayout.setOnClickListener(this);
        this.mobileLayout.setOnClickListener(this);
        this.telecomLayout.setOnClickListener(this);
        this.unicomLayout.setOnClickListener(this);
        this.startButton.setOnClickListener(this);
        // The add button starts disabled. Nothing else in this class enables it; the
        // PrettyNumTextWatcher attached below is given the activity.
        this.inputButton.setEnabled(false);
        this.numberInput.addTextChangedListener(new PrettyNumTextWatcher(this));
        // City data is requested once per creation, with the loading dialog handed to the client,
        // and the result goes to CityListCallback.
        ApiClient.create(this.progressDialog).fetchCitysAndMobileParams(new CityListCallback(this));
        // The suggestions are fixed. "0000" is listed twice, so two identical chips appear.
        ArrayList<String> list = new ArrayList<>();
        list.add("8888");
        list.add("6666");
        list.add("0000");
        list.add("12345");
        list.add("6868");
        list.add("0000");
        this.remarkRecycler.setAdapter(new RemarkAdapter(list));
    }

    /**
     * Shows the entered fragments and keeps the list that the start button turns into
     * mobileContains.
     */
    public class SelectAdapter extends RecyclerView.Adapter {
        /**
         * Shared state: onClick appends here and then calls notifyDataSetChanged, and the delete
         * listener receives this adapter.
         */
        public List<String> selectedNums = new ArrayList<>();
        /** The screen that owns this list. */
        public final MobilePrettyNumActivity activity = MobilePrettyNumActivity.this;

        public class SelectViewHolder extends RecyclerView.ViewHolder {
            public ImageView deleteIcon;
            public TextView numText;

            public SelectViewHolder(@NonNull View view) {
                super(view);
                this.numText = (TextView) view.findViewById(R.id.item_num_tv);
                this.deleteIcon = (ImageView) view.findViewById(R.id.item_delete_iv);
            }
        }

        @Override
        public int getItemCount() {
            return this.selectedNums.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            SelectViewHolder selectViewHolder = (SelectViewHolder) viewHolder;
            // Only the display is shortened: "1234567890" shows as "12345678...", while the full
            // string stays in selectedNums.
            String num = this.selectedNums.get(i);
            if (num.length() > 8) {
                num = num.substring(0, 8) + "...";
            }
            selectViewHolder.numText.setText(num);
            // The position is captured when the row is bound, so the listener holds that index and
            // not the current string.
            selectViewHolder.deleteIcon.setOnClickListener(new DeleteItemClickListener(this, i));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflates with the outer activity's field, which onCreate sets before this adapter is
            // attached.
            return new SelectViewHolder(LayoutInflater.from(MobilePrettyNumActivity.this.activity).inflate(R.layout.item_pretty_num_select, viewGroup, false));
        }
    }

    /**
     * Shows the fixed suggestion chips; a tap on one passes its text on for adding.
     */
    public class RemarkAdapter extends RecyclerView.Adapter {
        public List<String> remarks;
        /** The screen that owns this list. */
        public final MobilePrettyNumActivity owner = MobilePrettyNumActivity.this;

        public class RemarkViewHolder extends RecyclerView.ViewHolder {
            public TextView numText;

            public RemarkViewHolder(@NonNull View view) {
                super(view);
                this.numText = (TextView) view.findViewById(R.id.item_num_tv);
            }
        }

        public RemarkAdapter(List<String> list) {
            // Keeps the caller's list itself and does not copy it.
            this.remarks = list;
        }

        @Override
        public int getItemCount() {
            return this.remarks.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            RemarkViewHolder remarkViewHolder = (RemarkViewHolder) viewHolder;
            String remark = this.remarks.get(i);
            remarkViewHolder.numText.setText(remark);
            // The listener receives this adapter and the chip's text, for example "8888".
            remarkViewHolder.numText.setOnClickListener(new PrettyNumAddClickListener(this, remark));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new RemarkViewHolder(LayoutInflater.from(MobilePrettyNumActivity.this.activity).inflate(R.layout.item_pretty_num_remark, viewGroup, false));
        }
    }
}
