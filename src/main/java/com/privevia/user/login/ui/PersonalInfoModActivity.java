/*
 * One edit screen serves several profile fields, chosen by a type key in the launch intent.
 * startModify packs the title, type and current value as extras, and onCreate reads them back
 * under the same keys. For the "sex" type a radio group is shown, preset from the stored user;
 * every other type shows a text field prefilled with the passed value. Saving, back navigation and
 * radio changes are handled by separate listener classes that get this activity and its public
 * fields.
 */
package com.privevia.user.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import helper.StringBuilderHelper;
import app.user.profile.FinishModClickListener;
import app.user.profile.SaveInfoClickListener;
import app.user.profile.SexCheckListener;
import app.crm.UserSession;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

import com.privevia.assemble.base.BaseActivity;
import com.privevia.user.api.domain.UserDO;
import com.jallavio.cloud_keyuan.R;

public class PersonalInfoModActivity extends BaseActivity {

    public String title;
    public String type;
    public String value;

    public UserDO user;
    /**
     * Set from the stored user only when the type is sex; for other types it stays 0.
     */
    public int sex;

    public RadioButton maleRadio;
    public RadioButton femaleRadio;
    public EditText valueEdit;
    public RadioGroup sexGroup;
    public View valueLayout;

    public static void startModify(Context context, String title, String type, String value) {
        Intent i = StringBuilderHelper.newIntent(context, PersonalInfoModActivity.class, "extra_modtitle", title);
        i.putExtra("extra_modtype", type);
        i.putExtra("extra_modvalue", value);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_mod);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this, true);

        title = getIntent().getStringExtra("extra_modtitle");
        type = getIntent().getStringExtra("extra_modtype");
        value = getIntent().getStringExtra("extra_modvalue");

        user = UserSession.getUser();
        // Without a signed-in user the screen closes before any view is bound; the return keeps
        // the rest of onCreate from running.
        if (user == null) {
            finish();
            ToastUtil.showCenterLongToast("请先登录");
            return;
        }

        ImageView image = findViewById(R.id.iv_back);
        image.setOnClickListener(new FinishModClickListener(this));
        TextView textView = findViewById(R.id.tv_toolbar_title);
        textView.setText(title);

        maleRadio = (RadioButton) findViewById(R.id.radiobutton_nan);
        femaleRadio = (RadioButton) findViewById(R.id.radiobutton_nv);
        sexGroup = (RadioGroup) findViewById(R.id.radiogroup_sex);
        sexGroup.setOnCheckedChangeListener(new SexCheckListener(this));

        valueLayout = findViewById(R.id.ll_modvalue);
        valueEdit = findViewById(R.id.et_modvalue);
        valueEdit.setText(value);

        Button btn = findViewById(R.id.btn_mod);
        btn.setOnClickListener(new SaveInfoClickListener(this));

        // The hint depends on the type; an unrecognised type gets no hint.
        if ("address".equals(type)) {
            valueEdit.setHint("地址");
        } else if ("wechat".equals(type)) {
            valueEdit.setHint("微信号");
        } else if ("email".equals(type)) {
            valueEdit.setHint("修改邮箱");
        } else if ("nickname".equals(type)) {
            valueEdit.setHint("昵称");
        }

        if ("sex".equals(type)) {
            sexGroup.setVisibility(View.VISIBLE);
            // Any value other than 1, including 0 or 2, checks the female button, so in this
            // branch one of the two buttons is always checked.
            sex = user.getSex();
            if (sex == 1) {
                maleRadio.setChecked(true);
            } else {
                femaleRadio.setChecked(true);
            }
        } else {
            // The text input is made visible only for other types; for sex it still holds the
            // passed value but is left as the layout sets it.
            valueLayout.setVisibility(View.VISIBLE);
            valueEdit.setVisibility(View.VISIBLE);
        }
    }
}
