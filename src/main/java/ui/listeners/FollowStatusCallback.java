package ui.listeners;

import app.dialog.FollowStatusDialog;

/**
 * The follow-status dialog's listener as the dialog calls it: the chosen status code.
 */
public interface FollowStatusCallback extends FollowStatusDialog.FollowStatusListener {

    /**
     * @param code FIRST_VISIT, HAVE_INSTERST, OFFER_PRICE, DEAL_DONE or FOLLOW_PAUSE
     */
    void onStatusSelected(String code);
}
