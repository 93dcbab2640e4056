/*
 * setData and addData, and their aliases, copy items into an internal list and then redraw the
 * whole list. Either a single layout id or an ItemTypeSupport picks the row layout: with a support
 * object, getItemViewType asks it for a type per item, and onCreateViewHolder asks it for that
 * type's layout. onBindViewHolder attaches the click listener when one is set, then hands the row
 * to the subclass's convert.
 */
package com.zenvetia.calligraphy.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import itemtype.ItemTypeSupport;

/**
 * A RecyclerView adapter over a list: one row layout, or one a view type through an
 * ItemTypeSupport; subclasses bind a row in convert(helper, item, position).
 */
public abstract class QuickWithPositionAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected final Context context;
    private final int layoutId;
    private final ItemTypeSupport<T> itemTypeSupport;
    /**
     * Items are copied in, so later changes to the caller's list don't show. getAll, getData,
     * getDataList and getList hand out this list itself, and changes made through them show only
     * after a notify call.
     */
    private final List<T> data = new ArrayList<>();
    protected OnItemClickListener listener;

    public QuickWithPositionAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.itemTypeSupport = null;
    }

    public QuickWithPositionAdapter(Context context, ItemTypeSupport<T> itemTypeSupport) {
        this.context = context;
        // This 0 is not inflated: onCreateViewHolder takes the layout from itemTypeSupport
        // whenever it is set.
        this.layoutId = 0;
        this.itemTypeSupport = itemTypeSupport;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item, int position);

    public Context getContext() {
        return context;
    }

    public List<T> getAll() {
        return data;
    }

    public List<T> getDataList() {
        return data;
    }

    public List<T> getData() {
        return data;
    }

    public void replaceData(List<T> list) {
        setData(list);
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return data;
    }

    public void setList(List<T> list) {
        setData(list);
    }

    /** Same as setData: replaces the items and redraws. */
    public void setDataList(List<T> list) {
        setData(list);
    }

    public void addList(List<T> list) {
        addData(list);
    }

    public void setOnItemViewClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (itemTypeSupport != null) {
            return itemTypeSupport.getItemViewType(position, data.get(position));
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = itemTypeSupport != null ? itemTypeSupport.getLayoutId(viewType) : layoutId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new BaseAdapterHelper(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterHelper holder, int position) {
        if (listener != null) {
            // The position is read when the row is clicked, not when it is bound, so a row that
            // moved still reports its current place; it is NO_POSITION (-1) once the row is no
            // longer bound.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getBindingAdapterPosition()));
        }
        // convert gets the bind-time position, which stays as it was if rows move without a
        // rebind.
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
