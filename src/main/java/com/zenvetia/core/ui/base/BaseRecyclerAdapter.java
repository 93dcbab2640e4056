/*
 * Recycler adapter base that puts header views before and footer views after the subclass's data
 * items. Positions are mapped to view types in a reserved high range for headers and footers, and
 * onCreateViewHolder turns those types back into plain holders for the stored views. Binding skips
 * headers and footers and hands only data holders to the subclass, with positions counted from the
 * first data item.
 */
package com.zenvetia.core.ui.base;

import app.util.AppInfo;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.StringResources;

import java.util.ArrayList;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  // Header and footer view types are reserved at the top of the int range.
  private static final int HEADER_VIEW_TYPE_BASE = 2147483632;
  /**
   * The footer base is 16 below the header base, giving 16 type slots each; the caps of 16 in the
   * add methods keep the two ranges apart.
   */
  private static final int FOOTER_VIEW_TYPE_BASE = 2147483616;
  private ArrayList<View> headerViews = new ArrayList<>();
  private ArrayList<View> footerViews = new ArrayList<>();

  @Override
  public final int getItemCount() {
    // Rows are laid out as all headers, then the data, then all footers.
    return getHeaderCount() + getFooterCount() + getDataCount();
  }

  public abstract int getDataCount();

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if(position < getHeaderCount()){
      return;
    }
    if(position >= (getDataCount() + getHeaderCount())){
      return;
    }

    // With 2 headers and 5 data items, position 6 binds data item 4, and position 7 is footer 0
    // and is not bound.
    onBindDataViewHolder((VH) holder, position - getHeaderCount());
  }

  @Override
  public final int getItemViewType(int position) {
    if(position < getHeaderCount()){
      return HEADER_VIEW_TYPE_BASE + position;
    }

    if(position >= getDataCount() + getHeaderCount()){
      return FOOTER_VIEW_TYPE_BASE + (position - getHeaderCount() - getDataCount());
    }

    int dataItemViewType = getDataItemViewType(position - getHeaderCount());
    // Data view types greater than the footer base would collide with the reserved footer and
    // header types.
    if(dataItemViewType > FOOTER_VIEW_TYPE_BASE){
      throw  new RuntimeException("viewtype值不可以大于" + FOOTER_VIEW_TYPE_BASE );
    }
    return dataItemViewType;
  }

  public int getDataItemViewType(int position){
    return 0;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The header check comes first because header types sit above the footer range.
    if(viewType >= HEADER_VIEW_TYPE_BASE){
      View headerView = headerViews.get(viewType - HEADER_VIEW_TYPE_BASE);
      return new HeaderFooterViewHolder(headerView);
    }
    if(viewType >= FOOTER_VIEW_TYPE_BASE){
      View footerView = footerViews.get(viewType - FOOTER_VIEW_TYPE_BASE);
      return new HeaderFooterViewHolder(footerView);
    }
    return onCreateDataViewHolder(parent, viewType);
  }

  public abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

  public abstract void onBindDataViewHolder(VH holder, int position);

  public void addHeaderView(@NonNull View headerView){
    if(headerViews.size() >= 16){
      throw new RuntimeException(AppInfo.getInstance().getStringResource(StringResources.core_header_max_num_tips));
    }
    headerViews.add(headerView);
    // Adding a header shifts every later position, so the whole list is refreshed.
    notifyDataSetChanged();
  }

  public void addFooterView(@NonNull View footerView){
    if(footerViews.size() >= 16){
      throw new RuntimeException(AppInfo.getInstance().getStringResource(StringResources.core_footer_max_num_tips));
    }
    footerViews.add(footerView);
    notifyDataSetChanged();
  }

  public ArrayList<View> getFooterViews() {
    return footerViews;
  }

  public ArrayList<View> getHeaderViews() {
    return headerViews;
  }

  public int getHeaderCount() {
    return headerViews.size();
  }

  public int getFooterCount(){
    return footerViews.size();
  }



  public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {


    HeaderFooterViewHolder(View itemView) {
      super(itemView);
    }
  }
}
