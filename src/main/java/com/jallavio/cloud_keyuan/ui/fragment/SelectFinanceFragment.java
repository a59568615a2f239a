/*
 * Builds the financing-round filter page: onCreateView inflates the shared select-list layout, and
 * onViewCreated fills a two-column grid with FinanceAdapter over financeList, then wires confirm
 * and reset. Each cell writes its choice straight into FinanceDO.isSelect, so the option objects
 * hold the selection between confirm, reset and rebinding. Confirm gathers the chosen names in
 * list order, shows them on the search page, closes its drawer and stores them as the finance
 * filter; reset only clears the flags.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.api.FinanceDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.widget.SelectTextView;

import ui.listeners.CompanyFinanceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 融资信息: multi-select grid of financing rounds in the search drawer. Confirm writes the chosen
 * names into the search page's filter; financeList is set by FilterParamsCallback.
 */
public class SelectFinanceFragment extends Fragment {

    /** The inflated drawer page. */
    public View rootView;
    /** The options grid. */
    public RecyclerView recyclerView;
    /** Adapter over financeList. */
    public FinanceAdapter adapter;
    /** The options from the server. */
    public List<FinanceDO> financeList;
    /** Set by the search page; confirm casts it to CompanyFinanceListener to reach the page. */
    public FinanceCallback onSelectFinanceListener;

    /** Marker the search page's listener implements. */
    public interface FinanceCallback {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_select_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = rootView.findViewById(R.id.recyclerview_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new FinanceAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // financeList is handed over only here, so it must be set before the view is created; a
        // later reassignment of the field does not reach the adapter.
        adapter.setDataList(financeList);

        rootView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm does nothing: the drawer stays open and the filter
                // is unchanged.
                if (onSelectFinanceListener == null) {
                    return;
                }
                // FinanceCallback has no methods, so the page is reached by casting to
                // CompanyFinanceListener; any other implementation would throw ClassCastException
                // here.
                CompanyFinanceListener listener = (CompanyFinanceListener) onSelectFinanceListener;
                FilterParamJsonDO.Finance finance = new FilterParamJsonDO.Finance();
                finance.list = new ArrayList<>();
                // Names are collected in grid order: options A, B, C with A and C chosen give the
                // list [A, C] and the summary text "A | C"; with none chosen, the list and the
                // text are both empty.
                for (FinanceDO financeDO : adapter.dataList) {
                    if (financeDO.isSelect) {
                        finance.list.add(financeDO.name);
                    }
                }
                CompanySearchActivity activity = listener.activity;
                activity.financeText.setText(String.join(" | ", finance.list));
                activity.drawerLayout.closeDrawer(activity.slideRightLayout, true);
                activity.filterParamJson.finance = finance;
            }
        });
        rootView.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears only the flags and redraws; the summary text and the stored filter
                // keep the last confirmed choice until confirm runs again.
                for (FinanceDO financeDO : adapter.dataList) {
                    financeDO.isSelect = false;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** One SelectTextView per financing round. */
    public class FinanceAdapter extends ListBaseAdapter<FinanceDO> {

        /** Adapter for the drawer's context. */
        public FinanceAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_company_type;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            SelectTextView tvName = (SelectTextView) holder.getView(R.id.tv_company_type);
            final FinanceDO financeDO = dataList.get(position);
            tvName.setText(financeDO.name);
            tvName.setSelectedState(financeDO.isSelect);
            // A fresh listener is set on each bind and captures this position's item, so a
            // recycled cell writes to the option it now shows.
            tvName.setOnSelectListener(new SelectTextView.OnTextSelectListener() {
                @Override
                public void onSelectionChanged(boolean selected) {
                    financeDO.isSelect = selected;
                }
            });
        }
    }
}
