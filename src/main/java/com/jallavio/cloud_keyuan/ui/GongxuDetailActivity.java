/*
 * Detail screen for one GongxuDO passed through the launch intent. It shows the item's image,
 * title, creation time and description, and gives the same object to the copy, call and photo
 * listeners, while the back icon is handled by GongxuBackClickListener.
 */
package com.jallavio.cloud_keyuan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.GongxuDO;

import listeners.CallPhoneClickListener;
import ui.listeners.CopyPhoneClickListener;
import ui.listeners.GongxuBackClickListener;
import ui.listeners.GongxuPhotoClickListener;

import user.AppLogger;

import app.util.StatusBarUtil;

public class GongxuDetailActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public ImageView backView;
    public ImageView photoView;
    public TextView titleView;
    public TextView createTimeView;
    public TextView contentView;
    public View callView;
    public View copyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.makeStatusBarTransparent(this);
        this.setContentView(R.layout.activity_gongxu_detail);
        backView = findViewById(R.id.iv_detail_back);
        photoView = findViewById(R.id.iv_photo);
        titleView = findViewById(R.id.tv_title);
        createTimeView = findViewById(R.id.tv_create_time);
        contentView = findViewById(R.id.rl_content);
        callView = findViewById(R.id.tv_call);
        copyView = findViewById(R.id.tv_copy);

        // The extra must be present, because its title is read on the next line for the log entry.
        GongxuDO gongxuDO = (GongxuDO) getIntent().getSerializableExtra("extra_gongxudo");
        AppLogger.log("供需详情："+gongxuDO.title);
        // Glide loads the image URL into photoView asynchronously, while the text fields below are
        // filled at once.
        Glide.with(this).load(gongxuDO.image).into(photoView);
        titleView.setText(gongxuDO.title);
        createTimeView.setText(gongxuDO.create_time);
        contentView.setText(gongxuDO.desc);
        copyView.setOnClickListener(new CopyPhoneClickListener(this, gongxuDO));
        callView.setOnClickListener(new CallPhoneClickListener(this, gongxuDO));
        backView.setOnClickListener(new GongxuBackClickListener(this));
        photoView.setOnClickListener(new GongxuPhotoClickListener(this, gongxuDO));
    }
}
