package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.CopyrightPledgeListActivity;

public class CopyrightPledgeListCloseListener implements View.OnClickListener {

    public final CopyrightPledgeListActivity activity;

    public CopyrightPledgeListCloseListener(CopyrightPledgeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
