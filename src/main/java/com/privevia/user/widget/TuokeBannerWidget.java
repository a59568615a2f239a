package com.privevia.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import http.HttpRequest;

import common.Logger;

import userapi.BannerListTypeRef;
import userapi.ListCallbackAdapterF;
import userapi.SmsService;

import com.jallavio.cloud_keyuan.R;
import com.stx.xhb.androidx.XBanner;

import callback.TuokeBannerCallback;

public class TuokeBannerWidget extends RelativeLayout {
    public TuokeBannerWidget(Context context,AttributeSet set) {
        super(context,set);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tuoke_banner, this);
        banner = findViewById(R.id.tuokeBanner);

        if (Logger.appContext == null) {
            Logger.appContext = getContext().getApplicationContext().getApplicationContext();
        }
        SmsService serviceApi = new SmsService();
        TuokeBannerCallback callback = new TuokeBannerCallback(this);
        serviceApi.request(HttpRequest.create("http://api.example/basetuoke/fetchTuokeSupportServicesV2"),new BannerListTypeRef(serviceApi), new ListCallbackAdapterF(serviceApi, callback));
    }


    public void setContactPhone(String contactPhone){

    }

    public void setContactWechat(String contactWechat){

    }

    public XBanner banner;
}
