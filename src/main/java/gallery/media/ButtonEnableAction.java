/*
 * Event action that enables the fragment's selection view when at least one item is selected and
 * disables it when none is; the event is cast but its contents are never read.
 */
package gallery.media;

import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import actions.ActionBase;
import messages.SelectionChange;

public class ButtonEnableAction extends ActionBase {
    public final MediaGridFragment fragment;

    public ButtonEnableAction(MediaGridFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void accept(Object arg) throws Exception {
        SelectionChange changeEvent = (SelectionChange) arg;
        if (fragment.selectionHolder.selectedItems.size() == 0) {
            fragment.selectionView.setEnabled(false);
        } else {
            fragment.selectionView.setEnabled(true);
        }
    }
}
