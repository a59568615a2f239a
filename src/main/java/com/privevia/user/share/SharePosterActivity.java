/*
 * Builds a promotion poster meant to be captured as a screenshot and shared. onCreate fills
 * appList with entries of package name, QR drawable and icon drawable. It picks the first entry
 * matching the running app's package for the icon and QR image. It then shows the app name and the
 * coupon value and code from the UserShareDO passed in the intent. A tip dialog opens on start,
 * and its contact button opens the dialer with ShareAppFragment.SERVICE_PHONE. Long presses on the
 * page go to SharePosterLongClickListener.
 */
package com.privevia.user.share;

import common.ActivityLauncher;
import common.StringUtil;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import config.AppConfig;

import com.privevia.user.api.domain.UserShareDO;
import com.jallavio.cloud_keyuan.R;

import app.share.SharePosterLongClickListener;

import app.util.WeChatUtil;
import app.util.StatusBarUtil;

import alert.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要推广
 */
public class SharePosterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_poster);
        StatusBarUtil.makeStatusBarTransparent(this);

        Intent intent = getIntent();
        // May be null, since ShareAppFragment can pass a null shareInfo; the coupon section below
        // checks for it.
        shareInfo = (UserShareDO) intent.getSerializableExtra("EXTRA_USERSHAREDO");

        View rootView = findViewById(R.id.rootView);
        // The long-press handler covers the whole page and receives this activity.
        rootView.setOnLongClickListener(new SharePosterLongClickListener(this));

        appIcon = findViewById(R.id.iv_app_icon);
        appName = findViewById(R.id.tv_app_name);
        couponMoneyTipsText = findViewById(R.id.tv_coupon_money_tips);
        couponMoneyText = findViewById(R.id.tv_coupon_money);
        qrImage = findViewById(R.id.iv_app_qr);
        couponCodeText = findViewById(R.id.tv_coupon_code);

        // Each call gets this activity, a package name, the QR and icon drawables, and appList;
        // the lookup below keeps the first match, so order matters if a package appears twice.
        ActivityLauncher.addAppEntry(this, "com.jallavio.autodial", R.mipmap.qr_autodial, R.mipmap.ic_launcher_autodial, appList);
        ActivityLauncher.addAppEntry(this, "com.geekercs.dialmanager", R.mipmap.qr_dialmanager, R.mipmap.ic_launcher_dialmanager, appList);
        ActivityLauncher.addAppEntry(this, "com.jallavio.cloud_keyuan", R.mipmap.qr_blucloud, R.mipmap.ic_launcher_blucloud, appList);
        ActivityLauncher.addAppEntry(this, "com.privevia.deep_sleep", R.mipmap.qr_whitenoise, R.mipmap.ic_launcher_whitenoise, appList);
        ActivityLauncher.addAppEntry(this, "com.finger_play.asmr", R.mipmap.qr_chaoxinoise, R.mipmap.ic_launcher_chaoxinoise, appList);

        ActivityLauncher.addAppEntry(this, "com.privevia.xunjituoke", R.mipmap.qr_xunjituoke, R.mipmap.ic_launcher_xunjituoke, appList);
        ActivityLauncher.addAppEntry(this, "com.geekercs.lubantuoke", R.mipmap.qr_lubantuoke, R.mipmap.ic_launcher_lubantuoke, appList);
        ActivityLauncher.addAppEntry(this, "com.geekercs.bajiekeyuan", R.mipmap.qr_bajiekeyuan, R.mipmap.ic_launcher_bajiekeyuan, appList);
        ActivityLauncher.addAppEntry(this, "com.taltazo.yijiantuoke", R.mipmap.qr_yijiiantuoke, R.mipmap.ic_launcher_yijiantuoke, appList);
        ActivityLauncher.addAppEntry(this, "com.taltazo.hand_keyuan", R.mipmap.qr_handkeyuan, R.mipmap.ic_launcher_handkeyuan, appList);

        ActivityLauncher.addAppEntry(this, "com.taltazo.keyuanbao", R.mipmap.qr_kelaibao, R.mipmap.ic_launcher_kelaibao, appList);

        // This entry is appended directly with the AppEntry constructor.
        appList.add(new AppEntry("com.jallavio.huoyancha", R.mipmap.qr_lanyancha, R.mipmap.ic_launcher_lanyancha));

        showTipDialog();

        String appPackage = WeChatUtil.getAppPackage(this);
        // This local shadows the appName field, which is why the TextView is reached through
        // this.appName below.
        String appName = WeChatUtil.getAppName(this);
        AppEntry currEntry = null;
        // Linear search that stops at the first match; with no match currEntry stays null and the
        // layout's own icon and QR image remain.
        for (AppEntry entry : appList) {
            if (appPackage.equals(entry.packageName)) {
                currEntry = entry;
                break;
            }
        }
        if (currEntry != null) {
            appIcon.setImageResource(currEntry.iconRes);
            qrImage.setImageResource(currEntry.qrRes);
        }
        // The name is set whether or not an entry matched.
        this.appName.setText(appName);
        if (shareInfo != null) {
            // Below 1 the value is treated as a discount ratio and formatted by
            // AppConfig.formatDiscount with "折" appended; 1 or more is shown as an amount after
            // "￥", so exactly 1 takes the amount branch.
            if (shareInfo.getShare_code_money() < 1) {
                double discount = shareInfo.getShare_code_money();
                String dicountTip = AppConfig.formatDiscount(discount, 10) + "折";
                couponMoneyText.setText(dicountTip);
                couponMoneyTipsText.setText("输入优惠码\n可立即享受");
            } else {
                couponMoneyText.setText(StringUtil.startBuilder("￥").append(shareInfo.getShare_code_money()).toString());
                couponMoneyTipsText.setText("输入优惠码\n可立即优惠");
            }

            // The share code is printed with String.valueOf.
            couponCodeText.setText(String.valueOf(shareInfo.share_code));
        }

    }

    /**
     * Initialised when the activity is constructed, before onCreate adds entries; each instance
     * gets its own list.
     */
    public List<AppEntry> appList = new ArrayList<>();

    /**
     * The confirm button only closes the dialog; the contact button also opens the dialer.
     */
    public void showTipDialog() {
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
        dialogBuilder.title = "温馨提示";
        dialogBuilder.message = "使用手机截屏，将此页面截图然后分享给你的好友或者分享到朋友圈即可！";
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        dialogBuilder.positiveText = "知道了";
        dialogBuilder.positiveListener = confirmListener;
        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather than
        // placing the call.
        DialogInterface.OnClickListener contactListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String phoneNumber = ShareAppFragment.SERVICE_PHONE;
                Intent dialIntent = new Intent();
                dialIntent.setAction(Intent.ACTION_VIEW);
                dialIntent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(dialIntent);
            }
        };
        dialogBuilder.negativeText = "联系客服";
        dialogBuilder.negativeListener = contactListener;
        dialogBuilder.show();

    }


    /**
     * Inner class mapping a package name to its QR and launcher icon drawables; the constructor
     * takes the QR drawable before the icon, which must match the order at the call sites.
     */
    public class AppEntry {

        public String packageName;
        public int qrRes;
        public int iconRes;

        public AppEntry(String packageName, int qrRes, int iconRes) {
            this.packageName = packageName;
            this.qrRes = qrRes;
            this.iconRes = iconRes;
        }
    }

    public TextView appName;
    public ImageView appIcon;

    public TextView couponMoneyTipsText;
    public TextView couponMoneyText;

    public ImageView qrImage;
    public TextView couponCodeText;

    public UserShareDO shareInfo;

    /**
     * Read by ShareAppFragment when launching this activity.
     */
    public final static int DEFAULT_VALUE = 0;

}
