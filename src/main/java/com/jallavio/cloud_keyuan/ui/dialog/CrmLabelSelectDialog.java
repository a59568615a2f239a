/*
 * Shows a centered list of customer labels for the signed-in company and writes the tapped label
 * onto the customer shown in the detail screen. onCreate binds the adapter, then picks a manager
 * id from the session: an employee's manager_id or a manager's own id. With a personal account, or
 * no id, it closes itself instead of fetching. Fetched labels fill the adapter, and a tap issues
 * modCustomer with a CustomerDO holding only the customer id and the label, then dismisses. The
 * caller must assign selectListener for a tap to save anything.
 */
package com.jallavio.cloud_keyuan.ui.dialog;

import common.ApiClient;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.api.CustomerLabelDO;
import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;

import ui.listeners.CrmLabelSelectListener;
import ui.listeners.LabelTextCallback;

import app.crm.DensityUtil;
import app.crm.UserSession;
import app.util.ToastUtil;
import dialog.LoadingDialog;

import java.util.List;
import java.util.Objects;

public class CrmLabelSelectDialog extends Dialog {

    /**
     * Assigned by the caller. The empty interface gives no way to call back, so a tap casts this
     * to CrmLabelSelectListener; another implementation type fails with ClassCastException on tap.
     */
    public LabelSelectListener selectListener;

    public RecyclerView recyclerView;
    public ListAdapter adapter;

    public CrmLabelSelectDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_crm_label_select_layout);

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ListAdapter(getContext());
        // Bound before the early returns below, so the fetch callback always has an adapter to
        // fill.
        recyclerView.setAdapter(adapter);

        // No label list for personal accounts. Posting dismiss defers it until after onCreate has
        // finished, instead of closing mid-creation.
        if (UserSession.isPersonal()) {
            getWindow().getDecorView().post(this::dismiss);
            return;
        }

        // Stays null unless the session is an employee or a manager.
        Integer manager_id = null;
        if (UserSession.isEmployee()) {
            manager_id = UserSession.getCompanyInfo().blucloudEmployeeModel.manager_id;
        } else if (UserSession.isManager()) {
            manager_id = UserSession.getCompanyInfo().blucloudManagerModel.id;
        }

        // Reached when neither role matched, or when the matched role's id field is null.
        if (manager_id == null) {
            getWindow().getDecorView().post(this::dismiss);
            return;
        }

        // A LoadingDialog created for this single request and closed by either callback.
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        // The id is sent as its decimal text, e.g. 7 is sent as "7".
        ApiClient.create(loadingDialog).fetchCustomerLabel(String.valueOf(manager_id), new Api.Callback() {
            @Override
            public void onFial(int code, String message) {
                loadingDialog.dismiss();
                ToastUtil.showLongToast(message);
            }

            @Override
            public void onSuccess(Object data) {
                // Unchecked cast, so an element type other than CustomerLabelDO is not detected at
                // this line.
                List<CustomerLabelDO> dos = (List<CustomerLabelDO>) data;
                loadingDialog.dismiss();
                adapter.setDataList(dos);
            }
        });
    }

    @Override
    public void show() {
        // Params are applied once the window exists after super.show(): centered, full width,
        // content height, and 24 dp of left and right padding on the decor view.
        super.show();
        Window window = getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(DensityUtil.dp2px(24.0F), 0, DensityUtil.dp2px(24.0F), 0);
        getWindow().setAttributes(layoutParams);

    }

    /**
     * Non-static, so rows reach the outer selectListener and dismiss.
     */
    public class ListAdapter extends ListBaseAdapter<CustomerLabelDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_label;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            CustomerLabelDO item = mDataList.get(position);
            TextView tvname = (TextView) holder.getView(R.id.tv_name);
            tvname.setText(item.label);
            tvname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap with no listener just closes the dialog.
                    if (selectListener != null) {
                        String label = item.label;
                        // The listener belongs to the detail screen; save the chosen value to its customer
                        CrmLabelSelectListener handler = (CrmLabelSelectListener) selectListener;
                        CustomerDO customer = new CustomerDO();
                        CrmDetailActivity activity = handler.parent.activity;
                        // Only id and label are set on the new CustomerDO.
                        customer.id = activity.customer.id;
                        customer.label = label;
                        // Uses the activity's loading dialog, because this dialog is dismissed
                        // right after the call. LabelTextCallback handles the result.
                        ApiClient.create(activity.loadingDialog).modCustomer(customer, new LabelTextCallback(handler, label));
                    }
                    // Called for every tap, without waiting for the save to finish.
                    dismiss();
                }
            });
        }
    }


    /**
     * Empty marker interface; the real type is recovered by the cast in the row click.
     */
    public interface LabelSelectListener {
    }
}
