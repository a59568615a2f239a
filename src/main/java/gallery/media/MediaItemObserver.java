/*
 * Observer that inserts each media item it receives into the fragment's list and refreshes the
 * grid adapter; errors are only logged and completion does nothing.
 */
package gallery.media;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import android.util.Log;

import observers.SimpleObserver;

public class MediaItemObserver extends SimpleObserver {
    public final MediaGridFragment fragment;

    public MediaItemObserver(MediaGridFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        Log.e("MediaItemObserver", "Media lookup failed", e);
    }

    @Override
    public void onNext(Object value) {
        MediaBean mediaBean = (MediaBean) value;
        // Only paths with a file extension are inserted after the first list entry
        if (!this.fragment.isDetached() && mediaBean != null && mediaBean.getOriginalPath().trim().lastIndexOf(".") != -1) {
            this.fragment.mediaList.add(1, mediaBean);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete() {
    }
}
