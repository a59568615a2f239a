/*
 * Builds the licence filter page: onCreateView inflates the shared select-list layout, and
 * onViewCreated fills a two-column grid with LicenseAdapter over licenseList, then wires confirm
 * and reset. Each cell writes its choice straight into LicenseDO.isSelect, so the option objects
 * hold the selection. Confirm passes the chosen LicenseDO objects to
 * onLicenseSelectListener.showLicenses; this page itself changes nothing on the search page.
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
import com.jallavio.cloud_keyuan.api.LicenseDO;
import com.jallavio.cloud_keyuan.ui.widget.SelectTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 行政许可: multi-select grid of licences in the search drawer. Confirm hands the chosen
 * licences to the search page; licenseList is set by FilterParamsCallback.
 */
public class SelectLicenseFragment extends Fragment {

    /** The inflated drawer page. */
    public View rootView;
    /** The options grid. */
    public RecyclerView recyclerView;
    /** Adapter over licenseList. */
    public LicenseAdapter adapter;
    /** The options from the server. */
    public List<LicenseDO> licenseList;
    /** Set by the search page; confirm hands it the chosen licences. */
    public LicenseSelectCallback onLicenseSelectListener;

    /** Receives the chosen licences on confirm. */
    public interface LicenseSelectCallback {
        /** Shows and applies the chosen licences. */
        void showLicenses(List<LicenseDO> list);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the returned view to the container.
        rootView = inflater.inflate(R.layout.fragment_select_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = rootView.findViewById(R.id.recyclerview_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new LicenseAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // licenseList is read only here, so it must be set before the view is created.
        adapter.setDataList(licenseList);

        rootView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm is ignored.
                if (onLicenseSelectListener == null) {
                    return;
                }
                // A new list of the selected objects themselves is built on each confirm, in grid
                // order; with none chosen, showLicenses gets an empty list, not null.
                List<LicenseDO> selected = new ArrayList<>();
                for (LicenseDO licenseDO : adapter.dataList) {
                    if (licenseDO.isSelect) {
                        selected.add(licenseDO);
                    }
                }
                onLicenseSelectListener.showLicenses(selected);
            }
        });
        rootView.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears the flags and redraws; nothing is sent to the listener, so the
                // page keeps its last confirmed licences until confirm is pressed again.
                for (LicenseDO licenseDO : adapter.dataList) {
                    licenseDO.isSelect = false;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** One SelectTextView per licence. */
    public class LicenseAdapter extends ListBaseAdapter<LicenseDO> {

        /** Adapter for the drawer's context. */
        public LicenseAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_company_type;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            SelectTextView tvName = (SelectTextView) holder.getView(R.id.tv_company_type);
            final LicenseDO licenseDO = dataList.get(position);
            tvName.setText(licenseDO.name);
            tvName.setSelectedState(licenseDO.isSelect);
            // Each bind sets a new listener bound to this position's LicenseDO, so recycled cells
            // update the option they currently display.
            tvName.setOnSelectListener(new SelectTextView.OnTextSelectListener() {
                @Override
                public void onSelectionChanged(boolean selected) {
                    licenseDO.isSelect = selected;
                }
            });
        }
    }
}
