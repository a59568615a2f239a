package com.privevia.assemble.recyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that finds and caches the row's views by id.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {

    /** Row kind (0 item, 1 footer). */
    public int type;

    private final SparseArray<View> views = new SparseArray<>();

    /**
     * @param itemView row view
     */
    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * @param itemView row view
     * @param type     row kind
     */
    public SuperViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    /**
     * @param id  view id
     * @param <T> view type
     * @return the view with that id in the row
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
