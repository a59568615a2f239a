/*
 * Opens the full-size photo viewer over the map search detail screen's photos when a banner image
 * is tapped.
 */
package ui.listeners;

import com.privevia.biz_base.ui.PhotoBigShowActivity;
import com.jallavio.cloud_keyuan.ui.MapSearchDetailActivity;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

public final class PhotoBannerListener implements OnBannerListener {
    public final MapSearchDetailActivity activity;
    /**
     * Handed in full to the viewer on every tap, together with the tapped position.
     */
    public final ArrayList photos;

    @Override
    public final void OnBannerClick(Object data, int position) {
        // The tapped banner's position is the starting index into photos.
        PhotoBigShowActivity.startList(this.activity.self, this.photos, position);
    }

    public PhotoBannerListener(MapSearchDetailActivity activity, ArrayList photos) {
        this.activity = activity;
        this.photos = photos;
    }
}
