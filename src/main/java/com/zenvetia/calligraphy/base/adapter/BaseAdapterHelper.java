/*
 * Caches a row's views by id in a SparseArray, so each id is searched in the row's view tree once
 * per holder. The typed getters all go through getView, which casts to whatever type the caller
 * expects.
 */
package com.zenvetia.calligraphy.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a QuickWithPositionAdapter: finds the row's views by id and keeps them.
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A null result is cached too, so the lookup misses it and an id absent from the row is
        // searched again on each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View findView(int viewId) {
        return getView(viewId);
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return this;
    }
}
