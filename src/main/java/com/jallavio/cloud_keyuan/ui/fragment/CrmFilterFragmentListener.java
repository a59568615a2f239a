/*
 * Implements CrmFilterFragment.FilterCallback and keeps the CrmFragment it was built with in a
 * final public field.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

public class CrmFilterFragmentListener implements CrmFilterFragment.FilterCallback {


    public final CrmFragment fragment;

    public CrmFilterFragmentListener(CrmFragment crmFragment) {
        this.fragment = crmFragment;
    }
}
