package com.jallavio.cloud_keyuan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.OpenDateDO;
import com.jallavio.cloud_keyuan.ui.widget.SelectTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 成立日期: two single-choice columns (founded after / founded before) in the search drawer.
 * Confirm (OpenDateConfirmListener) writes the range into the search page's filter; reset
 * (OpenDateClearListener) clears both columns. The lists are set by FilterParamsCallback.
 */
public class SelectOpenDateFragment extends Fragment {

    /** The inflated drawer page. */
    public View rootView;
    /** Options of the lower bound. */
    public List<OpenDateDO> startDateList;
    /** Options of the upper bound. */
    public List<OpenDateDO> endDateList;
    /** Adapter of the lower bound column. */
    public StartDateAdapter startDateAdapter;
    /** Adapter of the upper bound column. */
    public EndDateAdapter endDateAdapter;
    /** Set by the search page; confirm casts it to CompanyOpenDateListener to reach the page. */
    public OpenDateCallback callback;

    /** Marker the search page's listener implements. */
    public interface OpenDateCallback {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_open_date, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startDateAdapter = new StartDateAdapter(startDateList);
        RecyclerView startView = rootView.findViewById(R.id.recyclerview_start_date);
        startView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        startView.setAdapter(startDateAdapter);
        endDateAdapter = new EndDateAdapter(endDateList);
        RecyclerView endView = rootView.findViewById(R.id.recyclerview_end_date);
        endView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        endView.setAdapter(endDateAdapter);
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(new OpenDateConfirmListener(this));
        rootView.findViewById(R.id.btn_reset).setOnClickListener(new OpenDateClearListener(this));
    }

    /** One column of dates: a single choice; tapping the chosen one again clears it. */
    public static class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /** The column's options (never null). */
        public final List<OpenDateDO> dates;

        /** Adapter over the options; null gives an empty column. */
        public DateAdapter(List<OpenDateDO> dates) {
            this.dates = dates == null ? new ArrayList<OpenDateDO>() : dates;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reg_money, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SelectTextView textView = holder.itemView.findViewById(R.id.tv_reg_money);
            final OpenDateDO date = dates.get(position);
            textView.setText(date.desc);
            textView.setSelectedState(date.isSelect);
            textView.setOnSelectListener(new SelectTextView.OnTextSelectListener() {
                @Override
                public void onSelectionChanged(boolean selected) {
                    for (OpenDateDO other : dates) {
                        other.isSelect = false;
                    }
                    date.isSelect = selected;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }
    }

    /** The "founded after" column. */
    public static class StartDateAdapter extends DateAdapter {
        /** Column over the lower bound options. */
        public StartDateAdapter(List<OpenDateDO> dates) {
            super(dates);
        }
    }

    /** The "founded before" column. */
    public static class EndDateAdapter extends DateAdapter {
        /** Column over the upper bound options. */
        public EndDateAdapter(List<OpenDateDO> dates) {
            super(dates);
        }
    }
}
