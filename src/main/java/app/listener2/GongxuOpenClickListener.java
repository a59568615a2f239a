/*
 * Click handler on the index page that opens GongxuActivity through ActivityLauncher, using the
 * index fragment's context as the starting point.
 */
package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.GongxuActivity;
import com.jallavio.cloud_keyuan.ui.fragment.IndexFragment;

import common.ActivityLauncher;

public class GongxuOpenClickListener implements View.OnClickListener {
    public final IndexFragment indexFragment;

    public GongxuOpenClickListener(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.start(indexFragment.getContext(), GongxuActivity.class);
    }
}
