/*
 * Search button on the index page. It chooses the destination from the searchType that the tab
 * listeners set. Map mode starts QuanguoActivity, and company mode starts FindActivity with the
 * type passed as an extra.
 */
package app.listener2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.FindActivity;
import com.jallavio.cloud_keyuan.ui.QuanguoActivity;
import com.jallavio.cloud_keyuan.ui.fragment.IndexFragment;

import common.ActivityLauncher;

public class IndexSearchDispatchListener implements View.OnClickListener {
    public final IndexFragment indexFragment;

    public IndexSearchDispatchListener(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        // Any searchType other than these two values makes the click do nothing.
        if (indexFragment.searchType == "search_type_map") {
            ActivityLauncher.start(indexFragment.getContext(), QuanguoActivity.class);
        } else if (indexFragment.searchType == "search_type_company") {
            Context context = indexFragment.getContext();
            Intent intent = new Intent(context, FindActivity.class);
            // In this branch, the extra "extra_search_type" carries "search_type_company" to
            // FindActivity.
            intent.putExtra("extra_search_type", indexFragment.searchType);
            context.startActivity(intent);
        }
    }
}
