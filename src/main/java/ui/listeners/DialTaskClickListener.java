/*
 * Opens an AddDialTaskDialog on TuokeDialTaskActivity when clicked. It attaches a
 * DialTaskDialogCallback that keeps a reference back to this listener, so later steps can reach
 * the activity.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.TuokeDialTaskActivity;

import app.dialog.AddDialTaskDialog;

public class DialTaskClickListener implements View.OnClickListener{

    public final TuokeDialTaskActivity activity;

    public DialTaskClickListener(TuokeDialTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AddDialTaskDialog dialTaskDialog = new AddDialTaskDialog(activity.self);
        dialTaskDialog.listener = new DialTaskDialogCallback(this);
        dialTaskDialog.show();
    }
}
