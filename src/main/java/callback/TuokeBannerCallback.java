package callback;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.user.api.domain.TuokeBannerDO;
import com.privevia.user.ui.TuokeBannerDetailActivity;
import com.privevia.user.widget.TuokeBannerWidget;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import common.Logger;
import userapi.SmsService;

/**
 * Receives the support-services banners of the home page (fetchTuokeSupportServicesV2) and puts
 * them into the widget's banner; a tap on one opens the detail pages of all banners at that one.
 */
public class TuokeBannerCallback implements SmsService.SmsCallback<List<TuokeBannerDO>> {
    /** The widget whose banner shows the list. */
    public final TuokeBannerWidget widget;

    public TuokeBannerCallback(TuokeBannerWidget widget) {
        this.widget = widget;
    }

    /**
     * Shows each banner's image, and starts TuokeBannerDetailActivity with the whole list
     * ("detail_list") and the tapped index ("position") on a tap.
     */
    @Override
    public void onSuccess(List<TuokeBannerDO> banners) {
        if (banners == null || banners.isEmpty()) {
            return;
        }
        final ArrayList<TuokeBannerDO> detailList = new ArrayList<>(banners);
        widget.banner.setAdapter(new BannerImageAdapter<TuokeBannerDO>(detailList) {
            @Override
            public void onBindView(BannerImageHolder holder, TuokeBannerDO data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtil.getInstance().loadImage(holder.itemView.getContext(), data.getImg(), holder.imageView);
            }
        });
        widget.banner.setOnBannerListener(new OnBannerListener<TuokeBannerDO>() {
            @Override
            public void OnBannerClick(TuokeBannerDO data, int position) {
                Context context = widget.getContext();
                Intent intent = new Intent(context, TuokeBannerDetailActivity.class);
                intent.putExtra("detail_list", detailList);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }

    /** Leaves the banner empty; the failure is only logged. */
    @Override
    public void onFailWithCode(int code, String msg) {
        Logger.log("fetchTuokeSupportServicesV2: " + code + " " + msg);
    }
}
