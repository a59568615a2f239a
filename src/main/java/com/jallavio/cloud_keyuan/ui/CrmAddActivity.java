/*
 * Form screen for entering a new CRM customer, opened through launch with a name and a phone
 * number that prefill two fields. onCreate reads those extras under the same keys launch writes.
 * It then fills five spinners from the option arrays, and attaches listeners to the back button,
 * the submit button, each spinner and the start-date field. Each listener is built with this
 * activity, so it can reach the public spinners, the option arrays and the selected* fields. The
 * selected* fields start as null.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import app.util.StatusBarUtil;
import com.jallavio.cloud_keyuan.R;
import ui.listeners.CrmAddCloseListener;
import ui.listeners.CrmAddSaveClickListener;
import ui.listeners.CrmAddSecondSpinnerListener;
import ui.listeners.CrmAddIpoSpinnerListener;
import ui.listeners.CrmAddSpinnerListener;
import ui.listeners.CrmAddHighTechSpinnerListener;
import ui.listeners.CrmAddStartDateClickListener;
import ui.listeners.CrmAddYesNoSpinnerListener;

public class CrmAddActivity extends AppCompatActivity {
    public CrmAddActivity activity;

    /**
     * The extra keys here must match the ones onCreate reads; a null name or telephone passes
     * through and later shows as empty text.
     */
    public static void launch(Context context, String name, String telephone) {
        Intent intent = new Intent(context, CrmAddActivity.class);
        intent.putExtra("extra_name", name);
        intent.putExtra("extra_telephone", telephone);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_crm_add);
        StatusBarUtil.makeStatusBarTransparent(this);
        this.activity = this;
        // Reads the same keys launch writes; the value is null if the activity was started without
        // them.
        this.name = this.getIntent().getStringExtra("extra_name");
        this.telephone = this.getIntent().getStringExtra("extra_telephone");
        View view = this.findViewById(R.id.iv_back);
        view.setOnClickListener(new CrmAddCloseListener(this));
        View btn = this.findViewById(R.id.btn_submit);
        btn.setOnClickListener(new CrmAddSaveClickListener(this));
        this.companySizeSpinner = this.findViewById(R.id.spinner_company_size);
        // A raw ArrayAdapter over the option array, using the dropdown item layout.
        ArrayAdapter companySizeAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, companySizeOptions);
        this.companySizeSpinner.setAdapter(companySizeAdapter);
        this.companySizeSpinner
                .setOnItemSelectedListener(new CrmAddSpinnerListener(this));
        this.saleAmountSpinner = this.findViewById(R.id.spinner_company_sale_amount);
        ArrayAdapter saleAmountAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, saleAmountOptions);
        this.saleAmountSpinner.setAdapter(saleAmountAdapter);
        this.saleAmountSpinner
                .setOnItemSelectedListener(new CrmAddSecondSpinnerListener(this));
        this.regMoneyPayedSpinner = this
                .findViewById(R.id.spinner_company_reg_money_payed);
        // The three yes/no spinners share one option array, but each gets its own adapter and its
        // own listener.
        ArrayAdapter regAmountAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, yesNoOptions);
        this.regMoneyPayedSpinner.setAdapter(regAmountAdapter);
        this.regMoneyPayedSpinner
                .setOnItemSelectedListener(new CrmAddYesNoSpinnerListener(this));
        this.highTechSpinner = this
                .findViewById(R.id.spinner_company_high_tech);
        ArrayAdapter highTechAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, yesNoOptions);
        this.highTechSpinner.setAdapter(highTechAdapter);
        this.highTechSpinner
                .setOnItemSelectedListener(new CrmAddHighTechSpinnerListener(this));
        this.ipoSpinner = this.findViewById(R.id.spinner_company_ipo);
        ArrayAdapter ipoAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, yesNoOptions);
        this.ipoSpinner.setAdapter(ipoAdapter);
        this.ipoSpinner
                .setOnItemSelectedListener(new CrmAddIpoSpinnerListener(this));
        View companyStartDateTv = this.findViewById(R.id.tv_company_start_date);
        // The start date has no text input; it is chosen through this click listener.
        companyStartDateTv.setOnClickListener(new CrmAddStartDateClickListener(this));
        EditText nameEt = this.findViewById(R.id.et_name);
        nameEt.setText(this.name);
        EditText telEt = this.findViewById(R.id.et_telephone);
        telEt.setText(this.telephone);
    }

    /**
     * "未知" (unknown) sits at index 0 in every option array, so a fresh spinner shows it until the
     * user picks another entry.
     */
    public String[] companySizeOptions = new String[]{"未知", "<10人", "10-20人", "20-50人",
            "50-100人", "100-200人", "200-500人", ">500人"};
    /**
     * Bands of yearly sales amount in 万 and 亿 units, from unknown up to the largest open-ended
     * band.
     */
    public String[] saleAmountOptions = new String[]{"未知", "<100万", "100-300万", "300-500万",
            "500-1000万", "1000-5000万", "5000万-1亿", "1-10亿", "10-50亿", "50-100亿",
            "100-500亿", "500-1000亿", "1000-5000亿", "5000-10000亿", "10000亿以上"};
    public String[] yesNoOptions = new String[]{"未知", "是", "否"};
    public Spinner companySizeSpinner;
    /**
     * Stays null until something writes a chosen option here; the same holds for the other
     * selected* fields.
     */
    public String selectedCompanySize = null;
    public Spinner saleAmountSpinner;
    public String selectedSaleAmount = null;
    public Spinner regMoneyPayedSpinner;
    public String selectedRegMoneyPayed = null;
    public Spinner highTechSpinner;
    public String selectedHighTech = null;
    public Spinner ipoSpinner;
    public String selectedIpo = null;
    public String name;
    public String telephone;
    public static final int defaultValue = 0;
}
