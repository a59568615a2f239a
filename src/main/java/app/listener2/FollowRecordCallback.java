package app.listener2;

import app.dialog.FollowRecordDialog;

/**
 * The add-follow-record dialog's listener: after a save, the dialog reloads its owner's fragment.
 */
public class FollowRecordCallback implements FollowRecordDialog.FollowRecordListener {

    /** The click listener that opened the dialog; its fragment holds the record list. */
    public final FollowRecordClickListener owner;

    /**
     * @param owner the click listener that opened the dialog
     */
    public FollowRecordCallback(FollowRecordClickListener owner) {
        this.owner = owner;
    }
}
