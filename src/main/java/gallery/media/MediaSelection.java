/*
 * Adapter that answers selection callbacks and repository queries from one stored object. That
 * object is read as the grid fragment when a selection becomes ready, and as a list of media items
 * everywhere else.
 */
package gallery.media;

import data.DataRepository;

import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import java.util.List;

import listeners.SelectionEvent;
import listeners.SelectionListener;
import items.MediaItem;
import policy.DeviceInfo;
import policy.MultiSelection;
import policy.SelectionPolicy;

public class MediaSelection implements SelectionListener, DataRepository {
    public final Object selection;

    public MediaSelection(Object selection) {
        this.selection = selection;
    }

    @Override
    public void onSelectionReady(SelectionEvent onSelectionReady) {
        ((MediaGridFragment) selection).readyView.setEnabled(true);
    }

    @Override
    public SelectionPolicy createSelectionPolicy() {
        // The first item decides the policy: an image gives a DeviceInfo policy and anything else
        // a MultiSelection; an empty list throws here.
        if (((MediaItem) ((List) selection).get(0)).isImage()) {
            return new DeviceInfo((List) selection);
        }
        return new MultiSelection((List) selection);
    }

    @Override
    public List getSelectedItems() {
        return (List) selection;
    }

    @Override
    public boolean isSingleImage() {
        // True only for a one-item list whose item is an image; two images, for example, give
        // false.
        return ((List) selection).size() == 1 && ((MediaItem) ((List) selection).get(0)).isImage();
    }
}
