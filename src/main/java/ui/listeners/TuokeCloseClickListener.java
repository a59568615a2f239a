/*
 * Finishes TuokeDialTaskActivity when the attached view is clicked; the click does nothing besides
 * closing that screen.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.TuokeDialTaskActivity;

public class TuokeCloseClickListener implements View.OnClickListener {
    public final TuokeDialTaskActivity activity;

    public TuokeCloseClickListener(TuokeDialTaskActivity tuokeDialTaskActivity) {
        this.activity = tuokeDialTaskActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
