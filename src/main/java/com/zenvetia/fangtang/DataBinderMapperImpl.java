/*
 * Maps data-binding ids for this module. It registers no layouts of its own, so its own lookups
 * resolve nothing, and the real bindings come from the eight mappers that collectDependencies
 * returns. It also supplies the names for binding variable ids 0 to 28.
 */
package com.zenvetia.fangtang;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns 0 for every layout id and the tag checks in both getDataBinder methods
   * never throw.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  private static class LayoutIdMap {
    /**
     * Empty, so getLayoutId returns 0 for every non-null tag.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  private static class BrIdNames {
    /**
     * The key is the binding variable id and the value is its name; the initial capacity of 29
     * matches ids 0 to 28.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(29);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "attr");
      brIdNames.put(2, "category");
      brIdNames.put(3, "commentVo");
      brIdNames.put(4, "coupon");
      brIdNames.put(5, "course");
      brIdNames.put(6, "currTab");
      brIdNames.put(7, "deposit");
      brIdNames.put(8, "downLoadType");
      brIdNames.put(9, "feed");
      brIdNames.put(10, "firstCategory");
      brIdNames.put(11, "good");
      brIdNames.put(12, "note");
      brIdNames.put(13, "order");
      brIdNames.put(14, "painting");
      brIdNames.put(15, "post");
      brIdNames.put(16, "praise");
      brIdNames.put(17, "product");
      brIdNames.put(18, "qrUrl");
      brIdNames.put(19, "sign");
      brIdNames.put(20, "sort");
      brIdNames.put(21, "subComment");
      brIdNames.put(22, "tab");
      brIdNames.put(23, "topic");
      brIdNames.put(24, "user");
      brIdNames.put(25, "viewModel");
      brIdNames.put(26, "vip");
      brIdNames.put(27, "vmodel");
      brIdNames.put(28, "work");
    }
  }

  /**
   * With no layouts registered, this returns null for every layoutId.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if(tagRequiredIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if(tagRequiredIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // A tag missing from the map yields 0, the same value as a null tag, rather than throwing.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id outside 0 to 28.
    return BrIdNames.brIdNames.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added below: the data-binding base adapters, one
    // library mapper and six project modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
    result.add(new com.zenvetia.appblogic.DataBinderMapperImpl());
    result.add(new com.zenvetia.bf.DataBinderMapperImpl());
    result.add(new com.zenvetia.core.DataBinderMapperImpl());
    result.add(new com.zenvetia.course.DataBinderMapperImpl());
    result.add(new com.zenvetia.module.bbs.DataBinderMapperImpl());
    result.add(new com.zenvetia.module.core.DataBinderMapperImpl());
    return result;
  }
}
