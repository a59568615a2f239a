/*
 * Handles a permission result for the grid fragment. For request type 1, a grant starts the helper
 * request with code 23 and a denial finishes the hosting activity. For any other type, a grant
 * loads media for the current selection and a denial does nothing.
 */
package gallery.media;

import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import actions.ActionBase;
import messages.PermissionResult;

public class PermissionResultAction extends ActionBase {
    public final MediaGridFragment fragment;

    public PermissionResultAction(MediaGridFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void accept(Object arg) throws Exception {
        PermissionResult permissionResult = (PermissionResult) arg;
        if (permissionResult.requestType == 1) {
            if (permissionResult.granted) {
                MediaGridFragment fragment = this.fragment;
                fragment.requestHelper.request(fragment.requestOwner, fragment.requestArgument, 23);
                // Returning here keeps the granted case from falling through to finish.
                return;
            }
            this.fragment.getActivity().finish();
        } else if (permissionResult.granted) {
            MediaGridFragment fragment = this.fragment;
            fragment.loadMedia(fragment.selectionHolder);
        }
    }
}
