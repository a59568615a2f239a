/*
 * Opens the distrust-person list for one company when the bound view is clicked. The company's
 * name and province code travel to that screen as intent extras.
 */
package app.companydetail;

import android.content.Intent;
import android.view.View;

import helper.IntentFactory;
import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.DistrustPersonListActivity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

public class DistrustPersonClickListener
implements  View.OnClickListener{

    
	public final SearchCompanyDetailActivity activity;
	public final CompanyGongshangDO company;
	
    public DistrustPersonClickListener(SearchCompanyDetailActivity activity
            , CompanyGongshangDO cgdo) {
		this.activity = activity;
		this.company = cgdo;
	}

 
	@Override
	public void onClick(View v) {
		final SearchCompanyDetailActivity act = activity.activity;

		// The fields are read at click time, so changes made to the same company object after the
		// listener was built are still passed on.
		final String company_name= company.company_name;
		final int province_code = company.province_code;
		final int df = DistrustPersonListActivity.DEFAULT_VALUE;
		final Intent intent =IntentFactory.create(act, DistrustPersonListActivity.class
		        , "extra_company_name", company_name);
		
		// The province code goes in as an int extra under a literal key, so whatever reads it must
		// use the same spelling and type.
		intent.putExtra("extra_province_code",province_code);
		act.startActivity(intent);
	}

}
