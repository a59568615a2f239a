/*
 * Shows one point of interest passed in through the intent: a looping photo banner built from its
 * semicolon-separated URLs, and its phone, name and address. start packs the item under the extra
 * key that onCreate reads back. The click listeners on the phone, the address and the buttons
 * receive this activity.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StatusBarUtil;

import com.privevia.assemble.image.ImageUtil;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.GaodeDO;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.RectangleIndicator;

import ui.listeners.CallPhoneClickListener;
import ui.listeners.MapDetailCloseListener;
import ui.listeners.PhotoBannerListener;
import ui.listeners.RouteNavClickListener;
import ui.listeners.ShareGaodeClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapSearchDetailActivity extends AppCompatActivity {

  /**
   * Use this to open the screen; the extra key here must match the one read in onCreate.
   */
  public static void start(Context context, GaodeDO poi) {
    Intent intent = new Intent(context, MapSearchDetailActivity.class);
    intent.putExtra("extra_gaode", poi);
    context.startActivity(intent);
  }

  public MapSearchDetailActivity self;
  public Banner banner;
  public TextView phoneText;
  public TextView addressText;
  public GaodeDO poi;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_map_search_detail);
    self = this;
    StatusBarUtil.makeStatusBarTransparent(this);
    // onCreate dereferences poi right away, so this activity must be started with the extra (use
    // start).
    poi = (GaodeDO) getIntent().getSerializableExtra("extra_gaode");

    findViewById(R.id.btn_add_crm).setOnClickListener(new ShareGaodeClickListener(this));
    findViewById(R.id.iv_back).setOnClickListener(new MapDetailCloseListener(this));
    banner = findViewById(R.id.banner);

    // The banner is shown only when urls is non-empty. Example: "a;b" gives a two-page banner, and
    // an empty value hides the banner.
    String urls = poi.urls;
    if (!TextUtils.isEmpty(urls)) {
      banner.setVisibility(View.VISIBLE);
      String[] urlStrs = urls.split(";");
      // A second copy of the URLs goes to PhotoBannerListener, while the adapter gets the list
      // view of the split array.
      ArrayList<String> urlList = new ArrayList<>();
      for (String item : urlStrs) {
        urlList.add(item);
      }

      PhotosBannerAdapter adapter = new PhotosBannerAdapter(Arrays.asList(urlStrs));
      // Pages advance every 5000 ms; the lifecycle observer lets the banner follow this activity's
      // lifecycle.
      banner.setAdapter(adapter)
        .setIndicator(new RectangleIndicator(self))
        .setLoopTime(5000)
        .addBannerLifecycleObserver(this)//添加生命周期观察者
        .setOnBannerListener(new PhotoBannerListener(this, urlList))
        .start();
    } else {
      banner.setVisibility(View.GONE);
    }

    phoneText = findViewById(R.id.tv_phone);
    // An empty tel shows a placeholder text, but the call listener is still attached.
    phoneText.setText(TextUtils.isEmpty(poi.tel) ? "暂无" : poi.tel);
    phoneText.setOnClickListener(new CallPhoneClickListener(this));

    TextView nameText = findViewById(R.id.tv_name);
    nameText.setText(poi.name);

    addressText = findViewById(R.id.tv_address);
    addressText.setText(poi.address);
    addressText.setOnClickListener(new RouteNavClickListener(this));
  }

  /**
   * Makes one full-size, center-cropped ImageView per URL without inflating a layout.
   */
  public class PhotosBannerAdapter extends BannerAdapter<String, PhotosBannerAdapter.PhotoViewHolder> {

    public PhotosBannerAdapter(List<String> datas) {
      super(datas);
    }

    @Override
    public void onBindView(PhotoViewHolder holder, String data, int pos, int size) {
      // Loads the page URL into the holder's image, using the activity as the context.
      ImageUtil.getInstance().loadImage(self, data, holder.imageView);
    }

    @Override
    public PhotoViewHolder onCreateHolder(ViewGroup parent, int viewType) {
      ImageView imageView = new ImageView(parent.getContext());
      imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      return new PhotoViewHolder(imageView);
    }

    /**
     * Holds the ImageView created in onCreateHolder so onBindView can reach it without a lookup.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
      public ImageView imageView;

      public PhotoViewHolder(@NonNull ImageView itemView) {
        super(itemView);
        this.imageView = itemView;
      }
    }
  }


}
