/*
 * Shows one BusinessDO's trade, region, name, phone, start date and address in a centered dialog.
 * Tapping the phone number opens a call-choice dialog through PhoneCallSelectHelper. The business
 * field must be assigned before the dialog is first shown, because onCreate reads it once to fill
 * the views. With no business set, the dialog dismisses itself right after creation.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.BusinessDO;

import java.util.Objects;

import app.crm.DensityUtil;
import app.crm.PhoneCallSelectHelper;

/**
 * 商户详情弹窗
 * <p>显示商户的详细信息，包括联系方式、地址等</p>
 */
public class BusinessDetailDialog extends Dialog {

    /**
     * Read only in onCreate, which runs on the first show(). Assigning a different business
     * afterwards does not refresh the views.
     */
    public BusinessDO business;

    /**
     * 构造函数
     * @param context 上下文
     */
    public BusinessDetailDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * Dialog创建回调
     * <p>初始化布局和商户信息显示</p>
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detail_business_layout);

        TextView tvTrade = findViewById(R.id.tv_trade);
        TextView tvProvince = findViewById(R.id.tv_province);
        TextView tvCity = findViewById(R.id.tv_city);
        TextView tvCounty = findViewById(R.id.tv_county);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the number from the view at tap time, so it is whatever business.phone was
                // displayed. An empty view passes an empty string.
                PhoneCallSelectHelper.showCallSelectDialog(getContext(), tvPhone.getText().toString());
            }
        });
        TextView tvStartDate = findViewById(R.id.tv_start_date);
        // The start-date row is hidden when the date is missing or empty, so the layout collapses
        // instead of showing a blank line.
        if (business != null && !TextUtils.isEmpty(business.start_date)) {
            tvStartDate.setVisibility(View.VISIBLE);
            tvStartDate.setText(business.start_date);
        } else {
            tvStartDate.setVisibility(View.GONE);
        }
        TextView tvAddress = findViewById(R.id.tv_address);

        if (business != null) {
            tvTrade.setText(business.trade);
            tvProvince.setText(business.province);
            tvCity.setText(business.city);
            tvCounty.setText(business.county);
            tvName.setText(business.name);
            tvPhone.setText(business.phone);
            tvAddress.setText(business.adress);
        } else {
            // Without a business there is nothing to show, so the dialog closes from within
            // onCreate.
            this.dismiss();
        }
    }

    /**
     * 显示弹窗时调用
     * <p>设置弹窗的位置和尺寸</p>
     */
    @Override
    public void show() {
        super.show();
        Window dialogWindow = Objects.requireNonNull(this.getWindow());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER; // 在屏幕中央显示弹窗
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // This dialog uses DensityUtil.toPixelsAlt, not toPixels, to convert the 24-unit side
        // padding.
        getWindow().getDecorView().setPadding(DensityUtil.toPixelsAlt(24.0F), 0, DensityUtil.toPixelsAlt(24.0F), 0);
        getWindow().setAttributes(lp);
    }

}
