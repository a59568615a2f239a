/*
 * Closes CrmDealedEditActivity by calling finish on it whenever the attached view is clicked.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.CrmDealedEditActivity;

public class CrmDealedEditCloseListener implements View.OnClickListener {

        public final CrmDealedEditActivity activity;

        public CrmDealedEditCloseListener(CrmDealedEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
