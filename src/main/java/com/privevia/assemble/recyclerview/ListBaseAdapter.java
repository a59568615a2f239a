package com.privevia.assemble.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list: a subclass names its row layout and binds each row.
 * Subclasses name these two under several spellings (getLayoutId/getItemLayoutId and
 * onBindItemHolder/bindItem/onBindItem); the first of each hands on to the others, so
 * whichever one a subclass overrides is used. The rows live in one list reachable as
 * {@link #mDataList} and {@link #dataList}.
 *
 * @param <T> row type
 */
public class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    /** Context given at creation (may be null; rows inflate with the parent's). */
    public Context mContext;

    /** The rows. */
    public final List<T> mDataList = new ArrayList<>();

    /** The rows (same list). */
    public final List<T> dataList = mDataList;

    /**
     * @param context context
     */
    public ListBaseAdapter(Context context) {
        this.mContext = context;
    }

    /** @return row layout id: by default the one that {@link #getItemLayoutId()} names */
    public int getLayoutId() {
        return getItemLayoutId();
    }

    /** @return row layout id; see {@link #getLayoutId()} */
    public int getItemLayoutId() {
        return 0;
    }

    /**
     * Binds a row: by default through whichever of {@link #bindItem} and {@link #onBindItem} the
     * subclass overrides.
     *
     * @param holder   row holder
     * @param position row index
     */
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        bindItem(holder, position);
        onBindItem(holder, position);
    }

    /** Binds a row; see {@link #onBindItemHolder(SuperViewHolder, int)}. */
    public void bindItem(SuperViewHolder holder, int position) {
    }

    /** Binds a row; see {@link #onBindItemHolder(SuperViewHolder, int)}. */
    public void onBindItem(SuperViewHolder holder, int position) {
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Replaces the rows.
     *
     * @param list new rows; null empties the list
     */
    public void setDataList(Collection<? extends T> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Same as {@link #setDataList(Collection)}. */
    public void setData(Collection<? extends T> list) {
        setDataList(list);
    }


    /**
     * Appends rows.
     *
     * @param list rows to add
     */
    public void addAll(Collection<? extends T> list) {
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Removes all rows. */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /** Redraws the rows. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
