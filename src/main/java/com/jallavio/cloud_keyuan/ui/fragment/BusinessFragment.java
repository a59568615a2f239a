/*
 * Shows a paged list of business records for a chosen template (trade plus optional province, city
 * and county). It lets the user select rows and hand them to follow-up work: adding them to the
 * CRM, exporting to Excel, importing contacts, building an auto-dial task, or queuing adds. The
 * template chosen in BusinessLabelActivity is stored in business. Each change resets pageIndex and
 * calls loadData, which redraws the header through updateHeader and fills ListAdapter from
 * searchBusiness. Selection lives on each BusinessDO's isSelect flag, which getSelectedItems reads
 * whenever a menu or CRM action runs.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.BusinessDO;
import com.jallavio.cloud_keyuan.api.BusinessPageResultDO;
import com.jallavio.cloud_keyuan.greendao.ContactEntity;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.WechatAddEntity;
import com.jallavio.cloud_keyuan.ui.BusinessLabelActivity;
import com.jallavio.cloud_keyuan.ui.dialog.CrmAddDialog;

import java.util.ArrayList;
import java.util.List;

import app.crm.UserSession;
import alert.AlertDialogBuilder;
import common.ActivityLauncher;
import common.ApiClient;

import app.crm.BusinessAutoDialTaskCallback;
import app.crm.BusinessSubmitListener;
import app.crm.ContactAddTaskCallback;
import app.crm.CustomerTransferHelper;
import app.crm.ExcelExportCallback;
import app.crm.TaskCreator;
import app.crm.WechatAddTaskCallback;
import app.dialog.BusinessDetailDialog;
import app.dialog.MenuDialog;
import app.dialog.VipDialog;
import app.listener2.BusinessRefreshListener;
import dialog.LoadingDialog;
import app.util.ToastUtil;

public class BusinessFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated once and reused: onCreateView only builds and wires the view tree while this is
     * null, so a recreated view returns the same instance with its listeners and adapter intact.
     */
    public View rootView;
    public TextView tradeText, provinceText, cityText, countyText;
    public RefreshNewRecyclerView recyclerView;

    /**
     * The current search template. Null, or an empty trade, means no template is chosen; loadData
     * and updateHeader both treat that as "clear the list and ask for a template".
     */
    public BusinessDO business;

    public ListAdapter adapter;
    public View selectLabelButton;

    //展示底部菜单
    public View menuView, addCrmButton, menuMoreButton;
    //全选按钮
    public CheckBox selectAllBox;

    public View labelLayout;
    public TextView totalSizeText;

    public LoadingDialog loadingDialog;

    /**
     * Page number sent to searchBusiness and compared with totalpage to set the footer. Both
     * template changes and the clear action reset it to 0.
     */
    public int pageIndex = 0;

    /**
     * Fetches one page for the current template. isLoadMore appends the page to the adapter; false
     * replaces the list. Without a template it only clears the header state and shows a toast,
     * with no request made.
     */
    public void loadData(boolean isLoadMore) {
        // Runs before the template check so that clearing the template also empties the list and
        // restores the select button.
        updateHeader();

        if (business == null || TextUtils.isEmpty(business.trade)) {
            ToastUtil.showCenterLongToast("请选择行业模板");
        } else {
            // The loading dialog is handed to the API client and is dismissed in both callbacks
            // below.
            Api api = ApiClient.create(loadingDialog);
            // Local copy of the template used for the request parameters. The callbacks read
            // adapter and view fields, not this copy.
            BusinessDO template = business;
            api.searchBusiness(template.trade, template.province, template.city, template.county, pageIndex, new Api.Callback() {

                @Override
                public void onFial(int code, String msg) {
                    // On failure the refresh indicator is stopped but the adapter keeps its
                    // current items.
                    recyclerView.stopRefresh();

                    loadingDialog.dismiss();
                    ToastUtil.showCenterLongToast(msg);
                }

                @Override
                public void onSuccess(Object obj) {
                    // The success payload is cast directly, so the callback relies on
                    // searchBusiness delivering a BusinessPageResultDO.
                    BusinessPageResultDO businessPageResultDO = (BusinessPageResultDO) obj;
                    loadingDialog.dismiss();
                    // The empty view is enabled only after the first successful response, so no
                    // empty placeholder appears before any data has been fetched.
                    recyclerView.setEmptyVisible(true);
                    recyclerView.stopRefresh();
                    if (isLoadMore) {
                        adapter.addItems(businessPageResultDO.list);
                    } else {
                        adapter.setItems(businessPageResultDO.list);
                    }
                    // Shows loaded count over server total. For example, 40 rows in the adapter
                    // and totalSize 135 gives "40/135".
                    totalSizeText.setText(adapter.getDataCount() + "/" + businessPageResultDO.totalSize);
                    // Footer status 3 is set once pageIndex reaches totalpage, otherwise 2. For
                    // example, pageIndex 2 with totalpage 2 gives 3, and pageIndex 1 gives 2.
                    if (pageIndex >= businessPageResultDO.totalpage) {
                        recyclerView.setFooterStatus(3);
                    } else {
                        recyclerView.setFooterStatus(2);
                    }
                    // The bottom action menu is shown only while the adapter holds at least one
                    // row.
                    menuView.setVisibility(adapter.getDataCount() > 0 ? View.VISIBLE : View.GONE);
                }
            });
        }

    }

    /**
     * Syncs the label strip with business. Each of province, city and county has its own text
     * view, hidden when that field is empty.
     */
    public void updateHeader() {
        if (business == null || TextUtils.isEmpty(business.trade)) {
            labelLayout.setVisibility(View.GONE);
            // adapter must already exist when this runs, which is why onCreateView calls it only
            // after the adapter is created.
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            selectLabelButton.setVisibility(View.VISIBLE);
            // With no template the total counter shows a placeholder instead of a loaded/total
            // pair.
            totalSizeText.setText("*");
        } else {
            selectLabelButton.setVisibility(View.GONE);
            labelLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(business.trade)) {
                tradeText.setVisibility(View.VISIBLE);
                tradeText.setText(business.trade);
            } else {
                tradeText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(business.province)) {
                provinceText.setVisibility(View.VISIBLE);
                provinceText.setText(business.province);
            } else {
                provinceText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(business.city)) {
                cityText.setVisibility(View.VISIBLE);
                cityText.setText(business.city);
            } else {
                cityText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(business.county)) {
                countyText.setVisibility(View.VISIBLE);
                countyText.setText(business.county);
            } else {
                countyText.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guard that makes the inflation and listener wiring below run once per fragment instance.
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_business, container, false);
            menuView = rootView.findViewById(R.id.rl_menu);
            addCrmButton = rootView.findViewById(R.id.btn_add_crm);
            addCrmButton.setOnClickListener(this);
            menuMoreButton = rootView.findViewById(R.id.btn_menu_more);
            menuMoreButton.setOnClickListener(this);

            rootView.findViewById(R.id.iv_back).setOnClickListener(this);
            rootView.findViewById(R.id.btn_select_label).setOnClickListener(this);
            rootView.findViewById(R.id.iv_clear_label).setOnClickListener(this);
            //刷新按钮
            rootView.findViewById(R.id.tv_load_more).setOnClickListener(this);
            //菜单按钮
            rootView.findViewById(R.id.tv_menu).setOnClickListener(this);

            labelLayout = rootView.findViewById(R.id.ll_label);
            tradeText = rootView.findViewById(R.id.tv_trade);
            provinceText = rootView.findViewById(R.id.tv_province);
            cityText = rootView.findViewById(R.id.tv_city);
            countyText = rootView.findViewById(R.id.tv_county);
            totalSizeText = rootView.findViewById(R.id.tv_total_size);
            recyclerView = rootView.findViewById(R.id.refresh_recyclerview);
            // The adapter is created before updateHeader at the end of this block, because
            // updateHeader's no-template branch clears adapter.items.
            adapter = new ListAdapter(getContext());
            recyclerView.setListAdapter(adapter, new LinearLayoutManager(getContext()));
            recyclerView.setOnRefreshListener(new BusinessRefreshListener(this));

            // This is the same view that already received the click listener above; the field is
            // kept so updateHeader can toggle its visibility.
            selectLabelButton = rootView.findViewById(R.id.btn_select_label);
            selectAllBox = rootView.findViewById(R.id.checkbox_select_all);
            // Select-all changes go to a separate listener that receives this fragment.
            selectAllBox.setOnCheckedChangeListener(new BusinessSelectAllListener(this));

            // Created once with the view, then shared by every loadData request.
            loadingDialog = new LoadingDialog(getContext());
            updateHeader();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Dispatches every click target registered in onCreateView by view id.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_select_label) {
            // The result callback is stored in a static field before the activity starts, so the
            // label screen reports back by calling onFinish on this fragment.
            BusinessLabelActivity.currentMarker = new BusinessLabelActivity.Marker() {
                @Override
                public void onFinish(BusinessDO businessDO) {
                    business = businessDO;
                    // A new template always starts from the first page and replaces the list
                    // rather than appending.
                    pageIndex = 0;
                    loadData(false);
                }
            };
            ActivityLauncher.start(getContext(), BusinessLabelActivity.class);
        } else if (view.getId() == R.id.iv_back) {
            getActivity().finish();
        } else if (view.getId() == R.id.tv_load_more) {
            // Delegates to the list's own refresh, which reaches the refresh listener set in
            // onCreateView.
            recyclerView.notifyRefresh();
        } else if (view.getId() == R.id.iv_clear_label) {
            AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
            builder.title = "清除标签";
            builder.message = "是否需要清除标签，清除后需要重新选择";
            builder.negativeText = "取消";
            builder.negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            };
            builder.positiveText = "清除";
            builder.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Clearing the template and reloading runs updateHeader's empty branch. This
                    // empties the list, shows the select button again and shows the
                    // choose-template toast.
                    business = null;
                    pageIndex = 0;
                    loadData(false);
                }
            };
            builder.show();

        } else if (view.getId() == R.id.btn_add_crm) {
            //先检测下是否登录
            if (UserSession.isLoggedIn()) {
                // Login is checked before selection, so a logged-out user gets the login toast
                // even when rows are selected.
                List<BusinessDO> selectedItems = adapter.getSelectedItems();
                if (selectedItems.size() == 0) {
                    ToastUtil.showLongToast("请选择数据");
                } else {
                    // Success and failure of the transfer only produce toasts here; the list and
                    // selection state are left unchanged.
                    CustomerTransferHelper helper = new CustomerTransferHelper(getContext());
                    helper.listener = new CustomerTransferHelper.ResultListener() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.showLongToast("操作成功！");
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastUtil.showLongToast("操作失败！");
                        }
                    };
                    CrmAddDialog addDialog = new CrmAddDialog(getContext());
                    // The selected rows are captured now, when the dialog opens. Changes to the
                    // selection after this point do not reach the submit listener.
                    addDialog.listener = new BusinessSubmitListener(helper, selectedItems);
                    addDialog.show();

                }
            } else {
                ToastUtil.showLongToast("请先登录");
            }

        } else if (view.getId() == R.id.tv_menu || view.getId() == R.id.btn_menu_more) {
            // Only a null template is rejected here; the menu opens for any non-null template.
            if (business == null) {
                ToastUtil.showLongToast("请选择行业模板");
            } else {
                // Builds a task keyword from the non-empty template fields, each followed by a
                // dash. For example, trade "A" and province "B" with no city or county give
                // "A-B-". The auto-dial task name appends its own suffix after this trailing dash.
                StringBuilder keywordBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(business.trade)) {
                    keywordBuilder.append(business.trade);
                    keywordBuilder.append("-");
                }
                if (!TextUtils.isEmpty(business.province)) {
                    keywordBuilder.append(business.province);
                    keywordBuilder.append("-");
                }
                if (!TextUtils.isEmpty(business.city)) {
                    keywordBuilder.append(business.city);
                    keywordBuilder.append("-");
                }
                if (!TextUtils.isEmpty(business.county)) {
                    keywordBuilder.append(business.county);
                    keywordBuilder.append("-");
                }

                //展示选择
                MenuDialog menuDialog = new MenuDialog(getContext());
                // The menu actions all share keywordBuilder. Every action except export re-reads
                // the adapter's selection when it is chosen.
                menuDialog.listener = new MenuDialog.ActionSheetListener() {
                    @Override
                    public void onExportExcel() {
                        // Export works on the whole template rather than the selected rows, so it
                        // has no empty-selection check.
                        TaskCreator taskCreator = new TaskCreator(getContext());
                        taskCreator.keyword = keywordBuilder.toString();

                        // The keyword comes from the template as it was when the menu opened,
                        // while template reads business when export is chosen.
                        BusinessDO template = business;

                        //如果没有会员，先购买会员
                        if (!UserSession.hasVipInfo()) {
                            // Without VIP info the export request is not sent at all; only the
                            // purchase dialog is shown.
                            VipDialog vipDialog = new VipDialog(getContext());
                            vipDialog.show();
                        } else {
                            // The task creator's progress dialog serves as the request's loading
                            // dialog, and ExcelExportCallback receives the same task creator.
                            Api api = ApiClient.create(taskCreator.progressDialog);
                            api.exportBusinessDataExcel(template.trade, template.province, template.city, template.county, new ExcelExportCallback(taskCreator));
                        }

                    }

                    @Override
                    public void onImportContact() {
                        TaskCreator taskCreator = new TaskCreator(getContext());
                        taskCreator.keyword = keywordBuilder.toString();

                        List<BusinessDO> selectedItems = adapter.getSelectedItems();
                        if (selectedItems.size() == 0) {
                            ToastUtil.showCenterLongToast("请选择数据");
                        } else {
                            // The task row is created before the entities are built, so a task
                            // still exists when no selected row has a phone and the saved list is
                            // empty.
                            long taskId = DialDataManager.getInstance().createTask(taskCreator.keyword.toString(), "add_contact");

                            // One contact per selected row. A row's several numbers are stored
                            // together in one phone field.
                            ArrayList<ContactEntity> contactEntities = new ArrayList<>();
                            for (BusinessDO businessDO : selectedItems) {
                                String name, phone;
                                name = businessDO.name;
                                phone = businessDO.phone;

                                ArrayList<String> phones = new ArrayList<>();
                                if (!TextUtils.isEmpty(phone)) {
                                    // split drops trailing empty strings but keeps inner ones:
                                    // "111;;222" gives ["111", "", "222"], which is rejoined below
                                    // as "111;;222;".
                                    String[] phoneArray = phone.split(";");
                                    for (String iphone : phoneArray) {
                                        phones.add(iphone);
                                    }
                                }
                                // Rows with an empty phone produce no phones and are skipped, so
                                // contactEntities can be smaller than the selection.
                                if (phones.size() > 0) {
                                    // Rejoins the numbers with a trailing separator. For example,
                                    // "111;222" becomes "111;222;".
                                    StringBuilder builder = new StringBuilder();
                                    for (String item : phones) {
                                        builder.append(item).append(";");
                                    }
                                    ContactEntity entity = new ContactEntity();
                                    entity.setContact_name(name);
                                    entity.setContact_phone(builder.toString());
                                    entity.setIs_contacted(false);
                                    entity.setTask_id(taskId);

                                    contactEntities.add(entity);
                                }
                            }
                            // The dialog is shown before the asynchronous save starts;
                            // ContactAddTaskCallback gets the same task creator and the task id.
                            taskCreator.progressDialog.show();
                            DialDataManager.getInstance().saveContactsAsync(contactEntities, new ContactAddTaskCallback(taskCreator, taskId));
                        }

                    }

                    @Override
                    public void onAutoDial() {
                        TaskCreator taskCreator = new TaskCreator(getContext());
                        taskCreator.keyword = keywordBuilder.toString();

                        List<BusinessDO> selectedItems = adapter.getSelectedItems();
                        if (selectedItems.size() == 0) {
                            ToastUtil.showCenterLongToast("请选择数据");
                        } else {
                            // Auto-dial uses its own task factory, and the name is the keyword
                            // plus a fixed suffix.
                            long taskId = DialDataManager.getInstance().createAutoDialTask(taskCreator.keyword.toString() + "-自动外呼");

                            ArrayList<DialRecordEntity> recordEntities = new ArrayList<>();
                            for (BusinessDO businessDO : selectedItems) {
                                String name, phone;
                                name = businessDO.name;
                                phone = businessDO.phone;

                                // Unlike contact import, each split number becomes its own record.
                                // For example, "111;222" on one row yields two records that share
                                // the row's name and the task id.
                                if (!TextUtils.isEmpty(phone)) {
                                    String[] phones = phone.split(";");
                                    for (String iphone : phones) {
                                        DialRecordEntity entity = new DialRecordEntity();
                                        entity.setTask_id(taskId);
                                        entity.setPhone(iphone);
                                        entity.setName(name);

                                        recordEntities.add(entity);
                                    }
                                }
                            }
                            // The save runs asynchronously with the task creator and task id
                            // passed to the callback, as in the contact import.
                            taskCreator.progressDialog.show();
                            DialDataManager.getInstance().saveDialRecordsAsync(recordEntities, new BusinessAutoDialTaskCallback(taskCreator, taskId));
                        }
                    }

                    @Override
                    public void onAddWechat() {
                        TaskCreator taskCreator = new TaskCreator(getContext());
                        taskCreator.keyword = keywordBuilder.toString();

                        List<BusinessDO> selectedItems = adapter.getSelectedItems();
                        if (selectedItems.size() == 0) {
                            ToastUtil.showCenterLongToast("请选择数据");
                        } else {
                            long taskId = DialDataManager.getInstance().createTask(taskCreator.keyword.toString(), "add_wechat");

                            ArrayList<WechatAddEntity> wechatAddEntities = new ArrayList<>();
                            for (BusinessDO businessDO : selectedItems) {
                                String name, phone;
                                name = businessDO.name;
                                phone = businessDO.phone;

                                if (!TextUtils.isEmpty(phone)) {
                                    String[] phones = phone.split(";");
                                    for (String iphone : phones) {
                                        // Numbers that start with "0" are left out of the add
                                        // queue. For example, "0123;456" yields only one entity,
                                        // for "456".
                                        if (!iphone.startsWith("0")) {
                                            WechatAddEntity entity = new WechatAddEntity();
                                            entity.setTask_id(taskId);
                                            entity.setName(name);
                                            entity.setPhone(iphone);
                                            // Every new entry starts with status 0 and the shared
                                            // task id.
                                            entity.setStatus(0);
                                            wechatAddEntities.add(entity);
                                        }
                                    }
                                }
                            }
                            // If every number was filtered out, an empty list is still saved under
                            // the task created above.
                            taskCreator.progressDialog.show();
                            DialDataManager.getInstance().saveWechatAddsAsync(wechatAddEntities, new WechatAddTaskCallback(taskCreator, taskId));
                        }
                    }
                };
                menuDialog.show();
            }
        }
    }

    /**
     * Binds BusinessDO rows into item_business. Selection is kept on each item's isSelect field
     * rather than in the adapter, so it survives recycling and is what getSelectedItems reads.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<BusinessDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_business;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            // The item is captured per bind, so the click and check listeners below act on the
            // item bound at this position.
            BusinessDO business = items.get(position);

            TextView nameView = holder.getView(R.id.tv_name);
            nameView.setText(business.name);

            TextView phoneView = holder.getView(R.id.tv_phone);
            phoneView.setText(business.phone);

            TextView startDateView = holder.getView(R.id.tv_start_date);
            if (!TextUtils.isEmpty(business.start_date)) {
                startDateView.setVisibility(View.VISIBLE);
                startDateView.setText(business.start_date);
            } else {
                startDateView.setVisibility(View.GONE);
            }

            TextView addressView = holder.getView(R.id.tv_address);
            addressView.setText(business.adress);
            CheckBox checkBox = holder.getView(R.id.checkbox_select);
            // The old listener is removed before setChecked, because a recycled view's listener
            // would otherwise fire and write this item's state into the item it showed before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(business.isSelect);
            // Toggling a row updates the item and redraws the list, then recounts the select-all
            // label from all items.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    business.isSelect = isChecked;
                    notifyDataSetChanged();
                    refreshSelectCount();
                }
            });

            // The name is checked first so substring(0, 1) cannot throw on an empty name. Rows
            // with an empty name show an empty character view.
            TextView characterView = holder.getView(R.id.tv_character);
            if (!TextUtils.isEmpty(business.name)) {
                String character = business.name.substring(0, 1);
                characterView.setText(character);
            } else {
                characterView.setText("");
            }

            // Tapping a row opens a detail dialog for that item. This is separate from the
            // checkbox, which only toggles selection.
            holder.getView(R.id.ll_itemview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BusinessDetailDialog dialog = new BusinessDetailDialog(BusinessFragment.this.getContext());
                    dialog.business = business;
                    dialog.show();
                }
            });
        }

        //获取选择的数据
        public List<BusinessDO> getSelectedItems() {
            // Builds a new list on each call in adapter order. It returns an empty list rather
            // than null when nothing is selected, which the size checks in onClick rely on.
            ArrayList<BusinessDO> selectedItems = new ArrayList<>();
            for (BusinessDO businessDO : items) {
                if (businessDO.isSelect) {
                    selectedItems.add(businessDO);
                }
            }
            return selectedItems;
        }

        /**
         * Counts selected items across every loaded row, not just the visible ones, and writes the
         * count into the select-all label.
         */
        public void refreshSelectCount() {
            int count = 0;
            for (BusinessDO businessDO : items) {
                if (businessDO.isSelect) {
                    count++;
                }
            }
            // With 3 selected the label gets "(3)" appended. With none selected the bare label is
            // restored.
            if (count > 0) {
                selectAllBox.setText("全选(" + count + ")");
            } else {
                selectAllBox.setText("全选");
            }
        }
    }
}
