package com.jallavio.cloud_keyuan.ui.fragment;

import app.dialog.CrmEditAddDialog;

/**
 * The CRM page's add/edit menu listener: the dialog reads the page's context, tab and filter through it.
 */
public class CrmFragmentMenuCallback implements CrmEditAddDialog.CrmEditAddListener {

    /** The CRM page that opened the menu. */
    public final CrmFragment fragment;

    /**
     * @param fragment the CRM page that opened the menu
     */
    public CrmFragmentMenuCallback(CrmFragment fragment) {
        this.fragment = fragment;
    }
}
