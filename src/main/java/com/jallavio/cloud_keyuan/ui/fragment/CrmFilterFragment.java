/*
 * Builds a customer filter panel made of selectable option lists plus date controls. onCreateView
 * builds, once, three fixed lists (star rating, quality grade, follow status) from arrays, three
 * lists of labels, target products and customer sources, and an employee list. It wires quick date
 * picks, start and end date pickers, and reset and confirm buttons. All of these listeners receive
 * this fragment and work through its public fields and adapters. Only manager users see the
 * employee section and send the two Api requests, whose callbacks also take the fragment. Other
 * users see placeholders in place of the label, product and source lists. Each option's chosen
 * state lives in its own isSelect flag, which the adapters draw and update.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerFilterDO;
import com.jallavio.cloud_keyuan.api.CustomerFromDO;
import com.jallavio.cloud_keyuan.api.CustomerLabelDO;
import com.jallavio.cloud_keyuan.api.CustomerTargetProductDO;
import com.jallavio.cloud_keyuan.api.EmployeeInfoDO;
import com.jallavio.cloud_keyuan.ui.widget.SelectTextView;

import java.io.Serializable;
import java.util.Arrays;

import app.crm.UserSession;
import app.listener2.CrmFilterConfirmListener;
import app.listener2.EndDateClickListener;
import app.listener2.FilterLastWeekListener;
import app.listener2.FilterResetClickListener;
import app.listener2.FilterSelectListener;
import app.listener2.FilterYesterdayListener;
import app.listener2.StartDateClickListener;

public class CrmFilterFragment extends Fragment {
    public View rootView;
    public DrawerLayout drawerLayout;
    public SelectTextView todaySelect;
    public SelectTextView yesterdaySelect;
    public SelectTextView last7DaysSelect;
    public TextView startDate;
    public TextView endDate;
    /**
     * Created fresh in onCreateView inside the rootView guard, so one filter object lasts for the
     * life of the fragment's view.
     */
    public CustomerFilterDO filter;
    /**
     * Shown only to managers; the same UserSession.isManager check also decides whether any Api
     * request is sent.
     */
    public View employeesLayout;
    public ListEmployeeAdapter employeeAdapter;
    public RecyclerView targetProductRecyclerView;
    public RecyclerView fromRecyclerView;
    public RecyclerView labelRecyclerView;
    public TextView placeholderLabel;
    public TextView placeholderFrom;
    public TextView placeholderTargetProduct;
    public FilterCallback callback;

    public interface FilterCallback {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below runs once per fragment instance. Later calls return the cached view,
        // keeping adapters, listeners and selections intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_crm_filter, container, false);
            filter = new CustomerFilterDO();

            RecyclerView recyclerViewStar = rootView.findViewById(R.id.recycler_view_star);
            starAdapter = new ListAdapter(getContext());
            recyclerViewStar.setAdapter(starAdapter);
            // stars, qualities and followStatuses are declared further down, but field
            // initializers run when the fragment is constructed, so the arrays are already filled
            // here.
            starAdapter.setDataList(Arrays.asList(stars));

            RecyclerView recyclerViewQuality = rootView.findViewById(R.id.recycler_view_quality);
            qualityAdapter = new ListAdapter(getContext());
            recyclerViewQuality.setAdapter(qualityAdapter);
            qualityAdapter.setDataList(Arrays.asList(qualities));

            RecyclerView recyclerViewFollowStatus = rootView.findViewById(R.id.recycler_view_follow_status);
            followStatusAdapter = new ListAdapter(getContext());
            recyclerViewFollowStatus.setAdapter(followStatusAdapter);
            followStatusAdapter.setDataList(Arrays.asList(followStatuses));

            placeholderLabel = rootView.findViewById(R.id.tv_placeholder_label);
            labelRecyclerView = rootView.findViewById(R.id.recycler_view_label);
            // The label, target product and source adapters start empty here; nothing in this
            // method gives them rows.
            labelAdapter = new ListLabelAdapter(getContext());
            labelRecyclerView.setAdapter(labelAdapter);

            placeholderTargetProduct = rootView.findViewById(R.id.tv_placeholder_target_product);
            targetProductRecyclerView = rootView.findViewById(R.id.recycler_view_target_product);
            targetProductAdapter = new ListTargetProductAdapter(getContext());
            targetProductRecyclerView.setAdapter(targetProductAdapter);

            placeholderFrom = rootView.findViewById(R.id.tv_placeholder_from);
            fromRecyclerView = rootView.findViewById(R.id.recycler_view_from);
            fromAdapter = new ListFromAdapter(getContext());
            fromRecyclerView.setAdapter(fromAdapter);

            todaySelect = rootView.findViewById(R.id.select_textview_today);
            // The three quick-pick date options each get their own listener class, all built with
            // this fragment.
            todaySelect.setOnSelectListener(new FilterSelectListener(this));

            yesterdaySelect = rootView.findViewById(R.id.select_textview_yesterday);
            yesterdaySelect.setOnSelectListener(new FilterYesterdayListener(this));

            last7DaysSelect = rootView.findViewById(R.id.select_textview_last_7_day);
            last7DaysSelect.setOnSelectListener(new FilterLastWeekListener(this));

            startDate = rootView.findViewById(R.id.tv_start_date);
            startDate.setOnClickListener(new StartDateClickListener(this));

            endDate = rootView.findViewById(R.id.tv_end_date);
            endDate.setOnClickListener(new EndDateClickListener(this));

            rootView.findViewById(R.id.btn_reset).setOnClickListener(new FilterResetClickListener(this));
            rootView.findViewById(R.id.btn_confirm).setOnClickListener(new CrmFilterConfirmListener(this));

            employeesLayout = rootView.findViewById(R.id.ll_employees);
            // Managers see the employee picker, everyone else has it hidden.
            employeesLayout.setVisibility(UserSession.isManager() ? View.VISIBLE : View.GONE);
            RecyclerView employeeRecyclerView = rootView.findViewById(R.id.recycler_view_employees);
            employeeAdapter = new ListEmployeeAdapter(getContext());
            employeeRecyclerView.setAdapter(employeeAdapter);

            if (UserSession.isManager()) {
                // The manager id comes from the company info in UserSession and is sent to both
                // requests below, so this branch needs that info to be present.
                Integer blucloudManagerId = UserSession.getCompanyInfo().blucloudManagerModel.id;
                new Api().fetchCustomerFilterParam(blucloudManagerId, new CrmFilterCallback(this));
                // The employee request passes the manager id and user id from the same company
                // info, plus 0 and 1000, and its results go to CrmEmployeeCallback.
                new Api().fetchEmployeeList(
                        UserSession.getCompanyInfo().blucloudManagerModel.id,
                        UserSession.getCompanyInfo().blucloudManagerModel.user_id,
                        0,
                        1000,
                        new CrmEmployeeCallback(this)
                );
            } else {
                // Non-managers send no request, so each server-backed list is swapped for its
                // placeholder text instead of being left as an empty list.
                labelRecyclerView.setVisibility(View.GONE);
                placeholderLabel.setVisibility(View.VISIBLE);
                targetProductRecyclerView.setVisibility(View.GONE);
                placeholderTargetProduct.setVisibility(View.VISIBLE);
                fromRecyclerView.setVisibility(View.GONE);
                placeholderFrom.setVisibility(View.VISIBLE);
            }
        }

        return rootView;
    }

    public ListAdapter starAdapter;
    public ListAdapter qualityAdapter;
    public ListAdapter followStatusAdapter;
    public ListLabelAdapter labelAdapter;
    public ListTargetProductAdapter targetProductAdapter;
    public ListFromAdapter fromAdapter;
    /**
     * Option labels for the star filter. Each FilterParamValue starts unselected because the
     * boolean defaults to false.
     */
    public FilterParamValue[] stars = {
            new FilterParamValue("1颗星"),
            new FilterParamValue("2颗星"),
            new FilterParamValue("3颗星"),
            new FilterParamValue("4颗星"),
            new FilterParamValue("5颗星"),
    };
    public FilterParamValue[] qualities = {
            new FilterParamValue("S级"),
            new FilterParamValue("A级"),
            new FilterParamValue("B级"),
            new FilterParamValue("C级"),
    };
    public FilterParamValue[] followStatuses = {
            new FilterParamValue("初访"),
            new FilterParamValue("有意向"),
            new FilterParamValue("报价"),
            new FilterParamValue("成交"),
            new FilterParamValue("暂时搁置"),
    };


    /**
     * One fixed option: value is the text shown, and isSelect is its chosen state, changed only
     * through ListAdapter.
     */
    public class FilterParamValue implements Serializable {
        public String value;

        public boolean isSelect;

        public FilterParamValue(String value) {
            this.value = value;
        }
    }

    public class ListAdapter extends ListBaseAdapter<FilterParamValue> {
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_customer_filter;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder superViewHolder, int i) {
            // SelectTextView is given the stored state on every bind, so a recycled row shows this
            // item's selection rather than that of the row it last held.
            SelectTextView selectTextView = (SelectTextView) superViewHolder.getView(R.id.selectTextView);
            FilterParamValue item = mDataList.get(i);
            selectTextView.setText(item.value);
            selectTextView.setSelectedState(item.isSelect);
            selectTextView.setOnSelectListener(new SelectTextView.OnTextSelectListener() {
                @Override
                public void onSelectionChanged(boolean isSelected) {
                    // Single choice: clear every item, then store the tapped one's new state. For
                    // example, with "2颗星" chosen, tapping "4颗星" leaves only "4颗星" set, and tapping
                    // "4颗星" again stores false, leaving nothing chosen.
                    clearSelection();
                    item.isSelect = isSelected;
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Returns the first selected item, or null when nothing is chosen. The select listener
         * keeps at most one item set.
         */
        public FilterParamValue getSelected() {
            for (FilterParamValue item : mDataList) {
                if (item.isSelect) {
                    return item;
                }
            }
            return null;
        }

        /**
         * Also serves as the way to empty a list's choice from outside the adapter, for example
         * when resetting the filter.
         */
        public void clearSelection() {
            for (FilterParamValue item : mDataList) {
                item.isSelect = false;
            }
            notifyDataSetChanged();
        }
    }

    public class ListLabelAdapter extends ListBaseAdapter<CustomerLabelDO> {
        public ListLabelAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_customer_filter;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder superViewHolder, int i) {
            // Same single-choice binding as ListAdapter, with the text taken from the label field
            // of each CustomerLabelDO.
            SelectTextView selectTextView = (SelectTextView) superViewHolder.getView(R.id.selectTextView);
            CustomerLabelDO item = mDataList.get(i);
            selectTextView.setText(item.label);
            selectTextView.setSelectedState(item.isSelect);
            selectTextView.setOnSelectListener(new SelectTextView.OnTextSelectListener() {
                @Override
                public void onSelectionChanged(boolean isSelected) {
                    clearLabelSelection();
                    item.isSelect = isSelected;
                    notifyDataSetChanged();
                }
            });
        }

        public void clearLabelSelection() {
            for (CustomerLabelDO item : mDataList) {
                item.isSelect = false;
            }
            notifyDataSetChanged();
        }
    }

    public class ListTargetProductAdapter extends ListBaseAdapter<CustomerTargetProductDO> {
        public ListTargetProductAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_customer_filter;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder superViewHolder, int i) {
            // Same single-choice binding, with the text taken from the target_product field.
            SelectTextView selectTextView = (SelectTextView) superViewHolder.getView(R.id.selectTextView);
            CustomerTargetProductDO item = mDataList.get(i);
            selectTextView.setText(item.target_product);
            selectTextView.setSelectedState(item.isSelect);
            selectTextView.setOnSelectListener(new SelectTextView.OnTextSelectListener() {
                @Override
                public void onSelectionChanged(boolean isSelected) {
                    clearTargetProductSelection();
                    item.isSelect = isSelected;
                    notifyDataSetChanged();
                }
            });
        }

        public void clearTargetProductSelection() {
            for (CustomerTargetProductDO item : mDataList) {
                item.isSelect = false;
            }
            notifyDataSetChanged();
        }
    }

    public class ListFromAdapter extends ListBaseAdapter<CustomerFromDO> {
        public ListFromAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_customer_filter;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder superViewHolder, int i) {
            // Same single-choice binding, with the text taken from the from field of each
            // CustomerFromDO.
            SelectTextView selectTextView = (SelectTextView) superViewHolder.getView(R.id.selectTextView);
            CustomerFromDO item = mDataList.get(i);
            selectTextView.setText(item.from);
            selectTextView.setSelectedState(item.isSelect);
            selectTextView.setOnSelectListener(new SelectTextView.OnTextSelectListener() {
                @Override
                public void onSelectionChanged(boolean isSelected) {
                    clearFromSelection();
                    item.isSelect = isSelected;
                    notifyDataSetChanged();
                }

            });
        }

        public void clearFromSelection() {
            for (CustomerFromDO item : mDataList) {
                item.isSelect = false;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike the other adapters, nothing here clears other items, so any number of employees can
     * be selected at once.
     */
    public class ListEmployeeAdapter extends ListBaseAdapter<EmployeeInfoDO> {

        public ListEmployeeAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_customer_filter;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder superViewHolder, int i) {
            SelectTextView view = (SelectTextView) superViewHolder.getView(R.id.selectTextView);
            EmployeeInfoDO item = mDataList.get(i);
            String text = item.nickname;
            // Fall back to the phone number when no nickname is set
            if (com.blankj.utilcode.util.StringUtils.isEmpty(text)) {
                text = item.user_phone;
            }
            view.setText(text);
            view.setSelectedState(item.isSelect);
            view.setOnSelectListener(new SelectTextView.OnTextSelectListener() {
                @Override
                public void onSelectionChanged(boolean isSelected) {
                    // Only the tapped employee's flag changes, and the other selections are kept.
                    item.isSelect = isSelected;
                    notifyDataSetChanged();
                }
            });
        }
    }

}
