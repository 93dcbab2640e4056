/*
 * Keeps the items in one list that the adapter owns. The constructor and setData copy incoming
 * lists into it, so later changes to the caller's list do not show. getDataList,
 * getMutableDataList and getData hand out that same list, so edits through them change the rows
 * but need a notify call from the caller. Two click listener slots are stored for subclasses to
 * use.
 */
package com.zenvetia.core.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.calligraphy.base.PositionClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over one list of items, without header rows: row i shows item i.
 */
public abstract class BaseNoHeadRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> mutableDataList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private PositionClickListener onItemClickListener;

    public BaseNoHeadRecyclerAdapter() {
    }

    public BaseNoHeadRecyclerAdapter(List<? extends T> data) {
        if (data != null) {
            mutableDataList.addAll(data);
        }
    }

    @Override
    public int getItemCount() {
        return mutableDataList.size();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return mutableDataList.get(position);
    }

    /** The items shown, in order. */
    @NonNull
    public List<T> getDataList() {
        return mutableDataList;
    }

    @NonNull
    public List<T> getMutableDataList() {
        return mutableDataList;
    }

    @NonNull
    public List<T> getData() {
        return mutableDataList;
    }

    /** Replaces the items (null clears them) and redraws the list. */
    public void setData(List<? extends T> data) {
        // Passing the adapter's own list, as from getData, must skip the clear: clearing first
        // would empty the source before addAll copies it, leaving no items.
        if (data == mutableDataList) {
            notifyDataSetChanged();
            return;
        }
        mutableDataList.clear();
        if (data != null) {
            mutableDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setDataList(List<? extends T> data) {
        setData(data);
    }

    /** Appends the items (null adds nothing) and redraws the list. */
    public void addData(List<? extends T> data) {
        if (data != null) {
            mutableDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PositionClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(PositionClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This overload fills the PositionClickListener slot, the same one setOnItemClickListener
     * sets, not the ItemClickListener slot.
     */
    public void setItemClickListener(PositionClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
