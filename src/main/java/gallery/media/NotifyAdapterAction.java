/*
 * Event action that makes the fragment's grid adapter rebind all its data whenever an adapter
 * event arrives; the event itself is only cast.
 */
package gallery.media;

import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import actions.ActionBase;
import messages.AdapterEvent;

public class NotifyAdapterAction extends ActionBase {
    public final MediaGridFragment fragment;

    public NotifyAdapterAction(MediaGridFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void accept(Object arg) throws Exception {
        AdapterEvent event = (AdapterEvent) arg;
        fragment.adapter.notifyDataSetChanged();
    }
}
