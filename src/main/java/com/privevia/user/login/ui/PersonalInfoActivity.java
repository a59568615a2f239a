/*
 * Shows the signed-in user's profile and sends each row tap to an editor screen. onCreate binds
 * views and listeners once, while onResume reloads the user from UserSession and refreshes every
 * field, so edits saved on the editor screens appear on return. Tapping the avatar asks for image
 * permission and opens a gallery picker. The chosen image then goes through the uCrop screen into
 * a cache file, and that file is uploaded. The delete button only opens a confirmation dialog
 * whose buttons are handled by separate listener classes.
 */
package com.privevia.user.login.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import alert.AlertDialogBuilder;
import http.HttpRequest;
import app.listener.PermissionCallback;
import app.listener.PermissionWarningDialog;
import common.Logger;
import popup.PermissionMessageDialog;
import app.user.profile.DeleteAccountClickListener;
import app.user.profile.DismissClickListener;
import app.user.profile.FinishClickListener;
import app.user.profile.UserInfoCallback;
import app.crm.UserSession;
import userapi.SmsService;
import userapi.UserInfoCallbackAdapterF;
import userapi.UserInfoTypeRef;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.util.WeChatUtil;

import com.privevia.assemble.base.BaseActivity;
import com.privevia.assemble.image.ImageUtil;
import com.privevia.user.api.domain.UserDO;
import com.jallavio.cloud_keyuan.R;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Refreshed from UserSession in onCreate and on each onResume; row taps read it, so they see
     * the values from the last resume.
     */
    public UserDO user;
    public ImageView headImageView;
    public TextView nicknameText;
    public TextView phoneText;
    public TextView wechatText;
    public TextView addressText;
    public TextView channelText;
    public TextView sexText;
    public View nicknameRow;
    public View phoneRow;
    public View phoneLine;
    public View wechatRow;
    public View addressRow;
    public View sexRow;
    /**
     * Kept as a field so the permission callbacks can dismiss the same dialog that was shown
     * before the request.
     */
    public PermissionMessageDialog permissionDialog;
    public View passwordRow;
    public View passwordLine;
    public View channelRow;
    public View deleteAccountButton;
    public TextView emailText;
    public View emailRow;

    public final static int DEFAULT_FLAG = 0;

    /**
     * Cache file that uCrop is told to write the cropped avatar into and that the upload reads
     * back; the name is fixed, so each crop overwrites the previous one.
     */
    public File cropFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_info);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this, true);
        // Stops before any view is bound when no one is signed in; the return keeps the rest of
        // onCreate from running.
        if (!UserSession.isLogin()) {
            ToastUtil.showLongToast("请先登录");
            finish();
            return;
        }
        user = UserSession.getUser();

        ImageView image = findViewById(R.id.iv_back);
        image.setOnClickListener(new FinishClickListener(this));

        headImageView = findViewById(R.id.iv_headimg);
        headImageView.setOnClickListener(this);

        nicknameText = findViewById(R.id.tv_nickname);
        nicknameRow = findViewById(R.id.rl_nickname);
        nicknameRow.setOnClickListener(this);

        phoneText = findViewById(R.id.tv_phone);
        phoneRow = findViewById(R.id.rl_phone);
        phoneLine = findViewById(R.id.view_line_phone);
        phoneRow.setOnClickListener(this);
        // Phone and password rows and their divider lines are forced visible here whatever the
        // layout sets.
        phoneRow.setVisibility(View.VISIBLE);
        phoneLine.setVisibility(View.VISIBLE);

        passwordRow = findViewById(R.id.rl_password);
        passwordLine = findViewById(R.id.view_line_password);
        passwordRow.setOnClickListener(this);
        passwordRow.setVisibility(View.VISIBLE);
        passwordLine.setVisibility(View.VISIBLE);

        wechatText = findViewById(R.id.tv_wechat);
        wechatRow = findViewById(R.id.rl_wechat);
        wechatRow.setOnClickListener(this);

        emailText = findViewById(R.id.tv_email);
        emailRow = findViewById(R.id.rl_email);
        emailRow.setOnClickListener(this);

        sexText = findViewById(R.id.tv_sex);
        sexRow = findViewById(R.id.rl_sex);
        sexRow.setOnClickListener(this);

        addressText = findViewById(R.id.tv_address);
        addressRow = findViewById(R.id.rl_address);
        addressRow.setOnClickListener(this);

        channelText = findViewById(R.id.tv_channel);
        channelRow = findViewById(R.id.rl_channel);
        channelRow.setOnClickListener(this);

        deleteAccountButton = findViewById(R.id.btn_del_account);
        deleteAccountButton.setOnClickListener(this);

        // A crop left from an earlier visit is removed so the fixed cache path starts empty.
        cropFile = new File(activity.getCacheDir(), "cropImage.jpeg");
        if (cropFile.exists()) {
            cropFile.delete();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so values saved by the edit screens show up without recreating
        // this screen; a null user closes it instead.
        user = UserSession.getUser();
        if (user != null) {
            nicknameText.setText(user.getNickname());
            phoneText.setText(user.getPhone());
            wechatText.setText(user.getWechat());
            addressText.setText(user.getAddress());
            addressText.setText(user.getAddress());
            channelText.setText(user.getChannel());

            emailText.setText(user.getEmail());

            if (user != null) {
                // Only 1 and 2 map to a label; any other value leaves whatever text the view
                // already had.
                if (user.getSex() == 1) {
                    sexText.setText("男");
                } else if (user.getSex() == 2) {
                    sexText.setText("女");
                }
            }

            // A null or empty avatar URL falls back to the bundled default picture instead of
            // calling the image loader.
            if (!TextUtils.isEmpty(user.getHeadimg())) {
                ImageUtil.getInstance().loadImage(this,
                        user.getHeadimg(), headImageView);
            } else {
                headImageView.setImageResource(R.drawable.img_photo_default);
            }
        } else {
            ToastUtil.showCenterLongToast("请先登录");
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18: image picked from the gallery, 69: result of the crop screen
        if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            // The picked image URI becomes uCrop's input and cropFile its output; the extras use
            // uCrop's own key names, so the strings must match them exactly.
            Uri sourceUri = data.getData();
            Bundle optionsBundle = new Bundle();
            optionsBundle.putInt(
                    "com.yalantis.ucrop.ToolbarColor",
                    getResources()
                            .getColor(R.color.colorPrimary));
            optionsBundle.putInt(
                    "com.yalantis.ucrop.StatusBarColor",
                    getResources()
                            .getColor(R.color.colorPrimaryDark));
            // The crop screen hides its bottom controls and saves JPEG at quality 100.
            optionsBundle.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
            optionsBundle.putString(
                    "com.yalantis.ucrop.CompressionFormatName",
                    Bitmap.CompressFormat.JPEG.name());
            optionsBundle.putInt(
                    "com.yalantis.ucrop.CompressionQuality", 100);
            Uri destinationUri = Uri.fromFile(cropFile);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
            bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);

            // A 1:1 ratio capped at 300 by 300 pixels, so any pick ends as a square avatar of at
            // most that size.
            float ASPECT_RATIO_X = 1.0f;
            float ASPECT_RATIO_Y = 1.0f;
            int WIDTH = 300;
            int HEIGHT = 300;
            bundle.putFloat(
                    "com.yalantis.ucrop.AspectRatioX",
                    ASPECT_RATIO_X);
            bundle.putFloat(
                    "com.yalantis.ucrop.AspectRatioY",
                    ASPECT_RATIO_Y);
            bundle.putInt("com.yalantis.ucrop.MaxSizeX", WIDTH);
            bundle.putInt("com.yalantis.ucrop.MaxSizeY", HEIGHT);
            // Merges the colour and format options into the same bundle so uCrop gets every
            // setting as one set of extras.
            bundle.putAll(optionsBundle);
            intent.setClass(activity, UCropActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 69);
        } else if (requestCode == 69 && resultCode == RESULT_OK) {
            Uri croppedFileUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            // The returned URI is only checked for null; the upload reads cropFile directly, which
            // is where uCrop was told to write.
            if (croppedFileUri != null) {
                croppedFileUri.getEncodedPath();
                SmsService api = new SmsService();
                File file = cropFile;
                // Multipart request carrying the cropped file under head_img and the current
                // user's id; UserInfoTypeRef parses the response and the adapter passes it to a
                // UserInfoCallback bound to this screen.
                HttpRequest request = HttpRequest.create("http://api.example/user/uploadHeadimg");
                request.addFile("head_img", file, file.getName());
                request.addParam("user_id", String.valueOf(UserSession.getUser().id));
                api.request(request, new UserInfoTypeRef(api),
                        new UserInfoCallbackAdapterF(api, new UserInfoCallback(PersonalInfoActivity.this)));
            } else {
                Toast.makeText(activity, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_headimg) {
            // Before API 33 the legacy storage read and write pair is requested; from 33 on only
            // READ_MEDIA_IMAGES, since media access is split out of storage there.
            String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            if (Build.VERSION.SDK_INT >= 33) {//安卓13以后的新权限处理
                permission = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            }

            // The distribution channel picks the flow: on vivo an explanatory dialog stays up
            // while the system request runs and is dismissed in both outcomes; every other channel
            // shows a confirm dialog first and opens the gallery from its confirm button.
            String channel = WeChatUtil.getChannel(activity);
            if ("vivo".equals(channel)) {
                permissionDialog = new PermissionMessageDialog(activity);
                permissionDialog.message = "更换头像需要申请存储权限，用于打开手机相册进行选择头像！";
                permissionDialog.show();
                Logger.requestPermission(activity, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        permissionDialog.dismiss();
                        // Gallery picker for any image type; its result comes back to
                        // onActivityResult under the gallery request code.
                        Intent i = new Intent();
                        i.setType("image/*");
                        i.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(i, 18);
                    }

                    @Override
                    public void onDenied() {
                        permissionDialog.dismiss();
                        ToastUtil.showLongToast("权限被拒绝无法更换头像，如需更换请手动到手机设置-应用管理-权限管理 中打开存储权限");
                    }
                }, permission);
            } else {
                PermissionWarningDialog dialog = new PermissionWarningDialog(this);
                dialog.permissions = permission;
                dialog.message = "更换头像需要申请存储权限，用于打开手机相册进行选择头像，请确认是否赋权？";
                dialog.listener = new PermissionWarningDialog.PermissionCallback() {
                    @Override
                    public void onConfirm() {
                        Intent i = new Intent();
                        i.setType("image/*");
                        i.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(i, 18);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showLongToast("权限被拒绝无法更换头像，如需更换请手动到手机设置-应用管理-权限管理 中打开存储权限");
                    }
                };
                dialog.show();
            }
        } else if (v.getId() == R.id.rl_nickname) {
            // Each editable text row opens the shared edit screen with a title, the field key it
            // saves under and the current value.
            PersonalInfoModActivity.startModify(this, "修改昵称", "nickname", user.nickname);
        } else if (v.getId() == R.id.rl_phone) {
            // The phone row acts only while no phone is set; once a number exists the tap does
            // nothing.
            if (TextUtils.isEmpty(user.getPhone())) {
                Intent intent = new Intent(this, PersonalInfoModPhoneActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.rl_password) {
            Intent intent = new Intent(this, PersonalInfoModPassActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_wechat) {
            PersonalInfoModActivity.startModify(this, "修改微信", "wechat", user.wechat);
        } else if (v.getId() == R.id.rl_email) {
            PersonalInfoModActivity.startModify(this, "修改邮箱", "email", user.email);
        } else if (v.getId() == R.id.rl_sex) {
            // Sex is passed as its number in text form, for example 1 becomes "1", although the
            // edit screen reads the stored user for this type.
            PersonalInfoModActivity.startModify(this, "修改性别", "sex", String.valueOf(user.getSex()));
        } else if (v.getId() == R.id.rl_address) {
            PersonalInfoModActivity.startModify(this, "修改地址", "address", user.address);
        } else if (v.getId() == R.id.btn_del_account) {
            // Deletion is not started here; cancel only dismisses the dialog and confirm hands off
            // to DeleteAccountClickListener.
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
            alertDialogBuilder.title = "注销账号";
            alertDialogBuilder.message = "注销账号后无法重新找回，跟账号相关的所有用户信息将被从服务器删除，确定注销账号吗？";
            DismissClickListener dismissClickListener = new DismissClickListener(this);
            alertDialogBuilder.negativeText = "取消";
            alertDialogBuilder.negativeListener = dismissClickListener;
            DeleteAccountClickListener deleteAccountClickListener = new DeleteAccountClickListener(this);
            alertDialogBuilder.positiveText = "确定";
            alertDialogBuilder.positiveListener = deleteAccountClickListener;
            alertDialogBuilder.show();
        }
    }
}
