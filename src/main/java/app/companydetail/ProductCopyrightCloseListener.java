package app.companydetail;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.company_detail.ProductCopyrightListActivity;

public class ProductCopyrightCloseListener implements View.OnClickListener {
    public final ProductCopyrightListActivity activity;

    public ProductCopyrightCloseListener(ProductCopyrightListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
