/*
 * Runs the carrier number-range search screen. The user picks a city, a carrier, a start code
 * segment, a middle segment, a typed end code and a result count, and the start button then logs
 * the choices and opens MobileSearchResultActivity. Choosing the start or middle segment shows the
 * loading dialog and sends an Api request whose callback receives this activity. The middle
 * request needs the start code, so the segments have to be chosen in that order. Picked values
 * travel through public fields that the callbacks and picker listener can set. A separate entry
 * opens MobilePrettyNumActivity, but only for users who have access.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CityAndMobileDO;
import com.jallavio.cloud_keyuan.api.MobileSearchParamDO;
import com.jallavio.cloud_keyuan.api.ProvinceBean;

import ui.listeners.MobileSearchCityListCallback;
import ui.listeners.MobileBeginSearchCallback;
import ui.listeners.MobileMiddleSearchCallback;
import ui.listeners.MobileSearchCloseListener;
import ui.listeners.SearchPickerListener;

import common.ApiClient;
import user.AppLogger;
import app.crm.UserSession;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import dialog.LoadingDialog;
import options.PickerOptions;
import picker.PickerDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class MobileSearchActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout mobileLayout;
    public TextView cityText;
    public TextView midCodeText;
    public TextView startCodeText;
    public TextView numsText;
    public EditText endCodeInput;
    public RelativeLayout startCodeLayout;
    public RelativeLayout midCodeLayout;
    public ImageView unicomIcon;
    public TextView unicomLabel;
    public ImageView telecomIcon;
    public TextView telecomLabel;
    public ImageView mobileIcon;
    public TextView mobileLabel;
    public LinearLayout telecomLayout;
    public LinearLayout unicomLayout;
    public LoadingDialog progressDialog;
    public ArrayList<ProvinceBean> provinces = new ArrayList<>();
    public ArrayList<ArrayList<CityAndMobileDO.ListCityDTO>> cities = new ArrayList<>();
    public ArrayList<ArrayList<String>> mobileParams = new ArrayList<>();
    /**
     * Starts empty, so a search started without a carrier tap sends an empty crop to the segment
     * requests and to the results screen.
     */
    public String operatorCode = "";
    public static final int defaultCrop = 0;
    public String provinceCode = "";
    public String cityName = "";
    public String cityCode = "";
    /**
     * startCode, midCode and numCount start empty and are sent as they are; this class never
     * assigns them itself.
     */
    public String startCode = "";
    public String midCode = "";
    public String numCount = "";
    /**
     * Stays null until something outside this class assigns it, and city taps are ignored until
     * then.
     */
    public PickerDialog cityPicker;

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
        int id = view.getId();
        // The pretty-number entry is checked before the switch. Without access,
        // UserSession.requestAccess is called with a null second argument and no screen is opened.
        if (id == R.id.tv_pretty) {
            if (UserSession.hasAccess()) {
                startActivity(new Intent(this, MobilePrettyNumActivity.class));
                return;
            } else {
                UserSession.requestAccess(this, null);
                return;
            }
        }
        switch (id) {
            case R.id.btn_start:
                // A blank province or city name stops the search with the "choose a city" toast;
                // whitespace-only counts as blank.
                if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(this.provinceCode) || com.blankj.utilcode.util.StringUtils.isTrimEmpty(this.cityName)) {
                    this.progressDialog.dismiss();
                    ToastUtil.showCenterShortToast("请选择城市");
                    return;
                }
                // Only the end code comes straight from the input box, and it is trimmed first.
                String trim = this.endCodeInput.getText().toString().trim();
                StringBuilder sb = new StringBuilder();
                // The log line is the label followed by city|carrier|start|mid|end|count. With
                // city "A", carrier "1" and nothing else chosen it ends "A|1||||".
                sb.append("搜索运营商数据：");
                sb.append(this.cityName);
                sb.append("|");
                sb.append(this.operatorCode);
                sb.append("|");
                sb.append(this.startCode);
                sb.append("|");
                sb.append(this.midCode);
                sb.append("|");
                sb.append(trim);
                sb.append("|");
                sb.append(this.numCount);
                AppLogger.log(sb.toString());
                // The search carries every chosen value, including the empty strings of any that
                // were never picked.
                MobileSearchParamDO mobileSearchParamDO = new MobileSearchParamDO();
                mobileSearchParamDO.startCode = this.startCode;
                mobileSearchParamDO.midCode = this.midCode;
                mobileSearchParamDO.endCode = trim;
                mobileSearchParamDO.city_code = this.cityCode;
                mobileSearchParamDO.city = this.cityName;
                mobileSearchParamDO.crop = this.operatorCode;
                mobileSearchParamDO.province_code = this.provinceCode;
                mobileSearchParamDO.num = this.numCount;
                MobileSearchResultActivity.start(this, mobileSearchParamDO);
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
            // The middle-segment label and its row lead to the same request.
            case R.id.tv_mid_code:
            case R.id.rl_mid_code:
                // The dialog is shown before validation and dismissed on each failed check. When
                // the request is sent it is left showing.
                this.progressDialog.show();
                if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(this.provinceCode) || com.blankj.utilcode.util.StringUtils.isTrimEmpty(this.cityName)) {
                    this.progressDialog.dismiss();
                    ToastUtil.showCenterShortToast("请选择城市");
                    return;
                } else if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(this.startCode)) {
                    this.progressDialog.dismiss();
                    ToastUtil.showCenterShortToast("请选择开始号码段");
                    return;
                } else {
                    // Sends the start code together with city, carrier and province, and the
                    // result goes to MobileMiddleSearchCallback.
                    new Api().fetchMobilePhoneEndNumberParams(this.startCode, this.cityCode, this.operatorCode, this.provinceCode, new MobileMiddleSearchCallback(this));
                    return;
                }
            case R.id.rl_start_code:
                this.progressDialog.show();
                // This check tests cityCode, whereas the other checks test cityName, so a city
                // with a name but a blank code is refused here.
                if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(this.provinceCode) || com.blankj.utilcode.util.StringUtils.isTrimEmpty(this.cityCode)) {
                    this.progressDialog.dismiss();
                    ToastUtil.showCenterShortToast("请选择城市");
                    return;
                }
                // No start code is needed; the result goes to MobileBeginSearchCallback.
                new Api().fetchMobilePhoneBeginNumberParams(this.cityCode, this.operatorCode, this.provinceCode, new MobileBeginSearchCallback(this));
                return;
            case R.id.tv_nums:
                // A new one-column picker is built on every tap. The same option list goes to the
                // listener, so it can map the chosen index back to its string.
                ArrayList<String> numOptions = new ArrayList<>(Arrays.asList("20", "50", "100", "200", "500"));
                PickerOptions pickerOptions = new PickerOptions(1);
                pickerOptions.context = this;
                pickerOptions.optionsSelectListener = new SearchPickerListener(this, numOptions);
                // Preselects index 0, so the picker opens on "20".
                pickerOptions.option1 = 0;
                pickerOptions.cancelable = true;
                PickerDialog numPicker = new PickerDialog<>(pickerOptions);
                // Only the first column is filled; the other two columns get null.
                numPicker.setPicker(numOptions, null, null);
                numPicker.show();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mobile_search);
        StatusBarUtil.makeStatusBarTransparent(this);
        // The back button gets its own listener instead of going through onClick.
        findViewById(R.id.iv_back).setOnClickListener(new MobileSearchCloseListener(this));
        this.progressDialog = new LoadingDialog(this);
        this.cityText = (TextView) findViewById(R.id.tv_city);
        // The city row is wired without being stored in a field.
        findViewById(R.id.rl_city).setOnClickListener(this);
        this.mobileLayout = (LinearLayout) findViewById(R.id.ll_zgyd);
        this.telecomLayout = (LinearLayout) findViewById(R.id.ll_zgdx);
        this.unicomLayout = (LinearLayout) findViewById(R.id.ll_zglt);
        this.mobileIcon = (ImageView) findViewById(R.id.iv_zgyd);
        this.telecomIcon = (ImageView) findViewById(R.id.iv_zgdx);
        this.unicomIcon = (ImageView) findViewById(R.id.iv_zglt);
        this.mobileLabel = (TextView) findViewById(R.id.tv_zgyd);
        this.telecomLabel = (TextView) findViewById(R.id.tv_zgdx);
        this.unicomLabel = (TextView) findViewById(R.id.tv_zglt);
        this.mobileLayout.setOnClickListener(this);
        this.telecomLayout.setOnClickListener(this);
        this.unicomLayout.setOnClickListener(this);
        this.startCodeText = (TextView) findViewById(R.id.tv_start_code);
        this.startCodeLayout = (RelativeLayout) findViewById(R.id.rl_start_code);
        this.midCodeText = (TextView) findViewById(R.id.tv_mid_code);
        this.midCodeLayout = (RelativeLayout) findViewById(R.id.rl_mid_code);
        this.numsText = (TextView) findViewById(R.id.tv_nums);
        this.startCodeLayout.setOnClickListener(this);
        this.midCodeLayout.setOnClickListener(this);
        this.midCodeText.setOnClickListener(this);
        this.numsText.setOnClickListener(this);
        ((Button) findViewById(R.id.btn_start)).setOnClickListener(this);
        // Read only when the start button is tapped.
        this.endCodeInput = (EditText) findViewById(R.id.et_end_code);
        ((TextView) findViewById(R.id.tv_pretty)).setOnClickListener(this);
        // City and carrier data are requested once per creation, and the result goes to
        // MobileSearchCityListCallback.
        Api api = ApiClient.create(this.progressDialog);
        // City and carrier data are requested with the loading dialog handed to ApiClient.
        api.fetchCitysAndMobileParams(new MobileSearchCityListCallback(this));
    }
}
