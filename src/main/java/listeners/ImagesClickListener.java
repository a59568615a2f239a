package listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.widget.ImagesLayout;
import com.privevia.biz_base.ui.PhotoBigShowActivity;

/**
 * Tap on a thumbnail of an ImagesLayout: opens the photo viewer on all of its images, at this one.
 */
public class ImagesClickListener implements View.OnClickListener {

    /** The layout holding the thumbnails. */
    public final ImagesLayout layout;
    /** The tapped image's url. */
    public final String image;

    /** A listener for one thumbnail. */
    public ImagesClickListener(ImagesLayout layout, String image) {
        this.layout = layout;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        PhotoBigShowActivity.startList(v.getContext(), layout.imageUrls, layout.imageUrls.indexOf(image));
    }
}
