/*
 * When clicked, removes one entry from a MobilePrettyNumActivity.SelectAdapter's selectedNums and
 * redraws the list. It shows the activity's hint text once nothing is left selected.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.MobilePrettyNumActivity;

public final class DeleteItemClickListener implements View.OnClickListener {
    public final MobilePrettyNumActivity.SelectAdapter adapter;
    /**
     * Fixed at construction, so it must still point at the intended entry when the click arrives.
     */
    public final int position;

    public DeleteItemClickListener(MobilePrettyNumActivity.SelectAdapter selectAdapter, int position) {
        this.adapter = selectAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectedNums.remove(this.position);
        this.adapter.notifyDataSetChanged();
        // Only the empty case changes the hint; it is not hidden here while entries remain.
        if (this.adapter.selectedNums.size() == 0) {
            this.adapter.activity.hintText.setVisibility(View.VISIBLE);
        }
    }
}
