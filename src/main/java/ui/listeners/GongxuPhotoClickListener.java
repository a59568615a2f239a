/*
 * When clicked, shows the GongxuDO's image full size by passing the detail activity and
 * gongxu.image to PhotoBigShowActivity.startSingle, which opens a single-photo viewer.
 */
package ui.listeners;

import android.view.View;

import com.privevia.biz_base.ui.PhotoBigShowActivity;
import com.jallavio.cloud_keyuan.api.GongxuDO;
import com.jallavio.cloud_keyuan.ui.GongxuDetailActivity;

public class GongxuPhotoClickListener implements View.OnClickListener{

    public final GongxuDetailActivity activity;
    public final GongxuDO gongxu;

    public GongxuPhotoClickListener(GongxuDetailActivity activity, GongxuDO gdo) {
        this.activity = activity;
        this.gongxu = gdo;
    }

    @Override
    public void onClick(View view) {
        PhotoBigShowActivity.startSingle(activity, gongxu.image);
    }
}
