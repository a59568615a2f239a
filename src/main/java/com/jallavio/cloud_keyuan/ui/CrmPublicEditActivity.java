/*
 * Shows a paged, selectable list of public-pool customers matching a filter taken from the
 * launching Intent, with per-row and bulk actions. onCreate wires the views and listener objects,
 * then calls loadCustomers(false), which asks Api.filterCrm for one page and either replaces or
 * appends the adapter's rows. Selection is stored on each CustomerDO's isSelect flag, so the row
 * checkboxes, getSelectedItems and the select-all label all read the same state through the
 * adapter's items. The listener classes receive the activity itself, which keeps page, filter,
 * adapter and the buttons in public fields.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.api.CustomerFilterDO;
import com.jallavio.cloud_keyuan.api.PageResultDO;

import app.util.StatusBarUtil;
import app.crm.CustomerTransferHelper;
import ui.listeners.CrmPublicEditCloseListener;
import ui.listeners.CrmPublicEditRefreshListener;
import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CrmPublicEditActivity extends AppCompatActivity {
    public CrmPublicEditActivity activity;
    public RefreshNewRecyclerView refreshRecyclerView;
    public ListAdapter adapter;
    public LoadingDialog loadingDialog;
    /**
     * Page index sent to filterCrm. It starts at 0 and loadCustomers only reads it, so anything
     * that pages must change it before calling loadCustomers(true).
     */
    public int page = 0;
    /**
     * Read from the "extra_customer_filter" extra in onCreate, and null if the Intent carries no
     * such extra.
     */
    public CustomerFilterDO filter;
    public CheckBox selectAllCheckBox;
    public View addToXButton;
    public View deleteButton;

    /**
     * Shows the loading dialog and requests page `page` of the "public" list. Pass true to add the
     * result below the current rows and false to replace them. Both callbacks dismiss the dialog
     * and stop the refresh indicator, so neither stays on screen after a failure.
     */
    public final void loadCustomers(boolean append) {
        loadingDialog.show();
        new Api()
                .filterCrm(filter, "public", page, new Api.Callback() {
                    @Override
                    public void onSuccess(Object object) {
                        PageResultDO result = (PageResultDO) object;
                        loadingDialog.dismiss();
                        // The empty view is enabled only on a successful response; a failed load
                        // leaves it as it was.
                        refreshRecyclerView.setEmptyVisible(true);
                        refreshRecyclerView.stopRefresh();
                        if (append) {
                            adapter.addItems(result.list);
                        } else {
                            adapter.setItems(result.list);
                        }
                        // Footer status 3 is chosen once every row is loaded, otherwise 2. For
                        // example, with totalSize 45 and 20 rows loaded it picks 2; once appended
                        // pages bring the count to 45 it picks 3. The >= check still picks 3 if
                        // the count ever exceeds totalSize.
                        if (adapter.getDataCount() >= result.totalSize) {
                            refreshRecyclerView.setFooterStatus(3);
                        } else {
                            refreshRecyclerView.setFooterStatus(2);
                        }
                    }

                    @Override
                    public void onFial(int code, String message) {
                        loadingDialog.dismiss();
                        refreshRecyclerView.stopRefresh();
                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_public_edit);
        StatusBarUtil.makeStatusBarTransparent(this);

        activity = this;
        filter = (CustomerFilterDO) getIntent().getSerializableExtra("extra_customer_filter");
        findViewById(R.id.iv_back).setOnClickListener(new CrmPublicEditCloseListener(this));
        loadingDialog = new LoadingDialog(activity);
        refreshRecyclerView = (RefreshNewRecyclerView) findViewById(R.id.refresh_recyclerview);
        adapter = new ListAdapter(activity);
        refreshRecyclerView.setListAdapter(adapter, new LinearLayoutManager(activity));
        refreshRecyclerView.setOnRefreshListener(new CrmPublicEditRefreshListener(this));
        selectAllCheckBox = (CheckBox) findViewById(R.id.checkbox_select_all);
        selectAllCheckBox.setOnCheckedChangeListener(new CrmPublicCheckAllListener(this));
        addToXButton = findViewById(R.id.btn_add_to_x);
        addToXButton.setOnClickListener(new CrmPublicTransferClickListener(this));
        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new CrmPublicDeleteClickListener(this));
        // The first load replaces the adapter contents with page 0.
        loadCustomers(false);
    }

    // region : ------ Adapter ------

    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<CustomerDO> {
        /** The screen this list belongs to. */
        public final CrmPublicEditActivity activity = CrmPublicEditActivity.this;

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_customer_public;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            // items comes from the RefreshListAdapter base, and position indexes straight into it.
            CustomerDO customer = items.get(position);

            Button addToX = (Button) holder.getView(R.id.btn_add_to_x);
            addToX.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Transfers only this row's customer, whatever the checkbox selection is.
                    CustomerTransferHelper helper = new CustomerTransferHelper(context);
                    helper.listener = new CrmPublicActionCallback(ListAdapter.this);
                    helper.transferOne(customer);
                }
            });

            TextView character = (TextView) holder.getView(R.id.tv_character);
            TextView name = (TextView) holder.getView(R.id.tv_name);
            TextView phone = (TextView) holder.getView(R.id.tv_phone);

            CheckBox checkBoxSelect = (CheckBox) holder.getView(R.id.checkbox_select);
            checkBoxSelect.setVisibility(View.VISIBLE);
            // Clears the listener before restoring the checked state. Otherwise a recycled view's
            // old listener would fire on setChecked and write this row's state into the customer
            // it showed before.
            checkBoxSelect.setOnCheckedChangeListener(null);
            checkBoxSelect.setChecked(customer.isSelect);
            checkBoxSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isSelect) {
                    // Stores the choice on the model, so it survives view recycling and is seen by
                    // getSelectedItems and the select-all label.
                    customer.isSelect = isSelect;
                    updateSelectAllText();
                }
            });

            // The avatar letter is the first character of the name. A null or empty name gives
            // blank text, which also keeps substring from running on an empty string.
            if (!TextUtils.isEmpty(customer.name)) {
                character.setText(customer.name.substring(0, 1));
            } else {
                character.setText("");
            }
            name.setText(customer.name);
            // Joins the two numbers with ";" when both are present, for example "111" and "222"
            // give "111;222". Either one alone is shown on its own, and neither gives an empty
            // string.
            StringBuilder phoneText = new StringBuilder();
            if (!TextUtils.isEmpty(customer.telephone)) {
                phoneText.append(customer.telephone);
                if (!TextUtils.isEmpty(customer.planephone)) {
                    phoneText.append(";");
                    phoneText.append(customer.planephone);
                }
            } else if (!TextUtils.isEmpty(customer.planephone)) {
                phoneText.append(customer.planephone);
            }
            phone.setText(phoneText.toString());
        }

        /**
         * Returns a new list of the loaded rows whose isSelect is set, in list order. It is empty
         * when nothing is selected.
         */
        public List<CustomerDO> getSelectedItems() {
            List<CustomerDO> selectItems = new ArrayList<>();
            for (CustomerDO customerDO : items) {
                if (customerDO.isSelect) {
                    selectItems.add(customerDO);
                }
            }
            return selectItems;
        }

        /**
         * Recounts every time rather than tracking a total. Three selected rows give the label
         * with "(3)" appended, and zero gives the plain label.
         */
        public void updateSelectAllText() {
            int numSelected = 0;
            for (CustomerDO customerDO : items) {
                if (customerDO.isSelect) {
                    numSelected++;
                }
            }
            if (numSelected > 0) {
                selectAllCheckBox.setText("全选(" + numSelected + ")");
            } else {
                selectAllCheckBox.setText("全选");
            }
        }
    }

}
