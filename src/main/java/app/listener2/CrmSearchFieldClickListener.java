/*
 * Opens a search-type picker dialog over the CRM page. The chosen type is stored as the fragment's
 * searchType, and the type label shows the matching caption.
 */
package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.fragment.CrmFragment;

import app.dialog.SearchTypeDialog;

public class CrmSearchFieldClickListener implements View.OnClickListener {
    public final CrmFragment crmFragment;

    public CrmSearchFieldClickListener(CrmFragment crmFragment) {
        this.crmFragment = crmFragment;
    }

    @Override
    public void onClick(View v) {
        SearchTypeDialog searchTypeDialog = new SearchTypeDialog(crmFragment.getContext());
        searchTypeDialog.listener = new SearchTypeCallback() {
            @Override
            public void onTypeSelected(String type) {
                // The type is stored even if it is none of the three known keys. In that case
                // every check fails and the label keeps its old text.
                crmFragment.searchType = type;
                if ("name".equals(type)) {
                    crmFragment.searchTypeView.setText("客户名称");
                }
                // This check and the next read the field that was just assigned, so they see the
                // same value as type.
                if ("phone".equals(crmFragment.searchType)) {
                    crmFragment.searchTypeView.setText("手机号");
                }
                if ("company_name".equals(crmFragment.searchType)) {
                    crmFragment.searchTypeView.setText("公司名字");
                }
            }
        };
        searchTypeDialog.show();
    }
}
