/*
 * Click handler for the company tab on the index page. It sets searchType to "search_type_company"
 * and calls updateTabColors so the tab styling follows the new mode.
 */
package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.fragment.IndexFragment;

public class IndexCompanySearchClickListener implements View.OnClickListener {
    public final IndexFragment indexFragment;

    public IndexCompanySearchClickListener(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        indexFragment.searchType = "search_type_company";
        indexFragment.updateTabColors();
    }
}
