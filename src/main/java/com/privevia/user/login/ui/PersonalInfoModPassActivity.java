/*
 * Password change screen that needs a signed-in user with a phone number. It shows that number and
 * an empty password field and leaves the change to ModPasswordClickListener. If the user or the
 * phone is missing, the screen closes with a toast before any view is bound.
 */
package com.privevia.user.login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.user.profile.FinishModPassClickListener;
import app.user.profile.ModPasswordClickListener;
import app.crm.UserSession;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

import com.privevia.assemble.base.BaseActivity;
import com.privevia.user.api.domain.UserDO;
import com.jallavio.cloud_keyuan.R;

public class PersonalInfoModPassActivity extends BaseActivity {

    public UserDO user;
    public EditText phoneEdit;
    public EditText passwordEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_mod_pass);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this, true);


        user = UserSession.getUser();
        if (user == null) {
            finish();
            ToastUtil.showCenterLongToast("请先登录");
            return;
        }
        // A null or empty phone blocks this screen; the user is told to set a phone number first,
        // and the return skips all view setup.
        if (TextUtils.isEmpty(user.getPhone())) {
            finish();
            ToastUtil.showCenterLongToast("请先修改手机号再修改密码！");
            return;
        }

        ImageView image = findViewById(R.id.iv_back);
        image.setOnClickListener(new FinishModPassClickListener(this));

        phoneEdit = findViewById(R.id.et_phone);
        phoneEdit.setText(user.getPhone());

        passwordEdit = findViewById(R.id.et_password);
        // The password field always starts empty rather than showing any stored value.
        passwordEdit.setText("");


        Button btn = findViewById(R.id.btn_mod);
        btn.setOnClickListener(new ModPasswordClickListener(this));
    }
}
