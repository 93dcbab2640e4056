package com.zenvetia.calligraphy.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over one list of items and rows of any holder type, without header rows:
 * row i shows item i unless a subclass counts its rows otherwise.
 */
public abstract class BaseNoHeadRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<T> dataList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    /** The items shown, in order. */
    @NonNull
    public List<T> getDataList() {
        return dataList;
    }

    /** Replaces the items (null clears them) and redraws the list. */
    public void setItems(List<? extends T> items) {
        if (items != dataList) {
            dataList.clear();
            if (items != null) {
                dataList.addAll(items);
            }
        }
        notifyDataSetChanged();
    }
}
