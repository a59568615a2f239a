package app.listener2;

import app.dialog.SearchTypeDialog;

/**
 * The search-type dialog's listener as the dialog calls it; the choice reaches {@link #onTypeSelected}.
 */
public interface SearchTypeCallback extends SearchTypeDialog.SearchTypeListener {

    /**
     * @param type "name", "phone" or "company_name"
     */
    void onTypeSelected(String type);

    /**
     * Called by the dialog; hands the type to {@link #onTypeSelected}.
     */
    default void onSearchTypeSelected(String type) {
        onTypeSelected(type);
    }
}
