/*
 * Receives AddDialTaskDialog events and keeps the originating DialTaskClickListener, through which
 * DialTaskNameListener reaches the activity.
 */
package ui.listeners;

import app.dialog.AddDialTaskDialog;

public class DialTaskDialogCallback implements AddDialTaskDialog.DialTaskListener {
    public final DialTaskClickListener listener;

    public DialTaskDialogCallback(DialTaskClickListener dialTaskClickListener) {
        this.listener = dialTaskClickListener;
    }
}
