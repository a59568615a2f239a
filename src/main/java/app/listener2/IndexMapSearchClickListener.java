/*
 * Click handler for the map tab on the index page. It sets searchType to "search_type_map" and
 * calls updateTabColors so the tab styling follows the new mode.
 */
package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.fragment.IndexFragment;

public class IndexMapSearchClickListener implements View.OnClickListener {
    public final IndexFragment indexFragment;

    public IndexMapSearchClickListener(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        indexFragment.searchType = "search_type_map";
        indexFragment.updateTabColors();
    }
}
