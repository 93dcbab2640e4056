/*
 * Base type for the painting main screen binding. It holds the included details layout's binding,
 * two image views, two rows, the study label, and the data and mainData variables. A subclass
 * passes in the views once through the constructor and implements the two setters, while the
 * getters return whatever a setter last stored. inflate and bind go through the data binding
 * library with its default component and the fragment_painting_main layout id, and receive the
 * implementing subclass back.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingHomeDataObject;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingMainViewModel;
import com.zenvetia.module.bbs.databinding.IncludePaintingMainContentBinding;

import app.ids.LayoutIds;

/**
 * Binding for fragment_painting_main.
 */
public abstract class FragmentPaintingMainBinding extends ViewDataBinding {
  /**
   * This is the included layout's own binding, not a view. Its variables are set by the subclass
   * rather than through views.
   */
  @NonNull
  public final IncludePaintingMainContentBinding layoutAbout;

  @NonNull
  public final ImageView imgPainting;

  @NonNull
  public final ImageView ivChangePic;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final TextView tvStudy;

  /**
   * Bindable, so a change notified under this property's id reaches registered property listeners.
   */
  @Bindable
  protected PaintingHomeDataObject data;

  @Bindable
  protected PaintingMainViewModel mainData;

  protected FragmentPaintingMainBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludePaintingMainContentBinding layoutAbout, ImageView imgPainting, ImageView ivChangePic, LinearLayout llSearch, LinearLayout llCategory, TextView tvStudy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAbout = layoutAbout;
    this.imgPainting = imgPainting;
    this.ivChangePic = ivChangePic;
    this.llSearch = llSearch;
    this.llCategory = llCategory;
    this.tvStudy = tvStudy;
  }

  /**
   * The implementing subclass stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setData(@Nullable PaintingHomeDataObject data);

  @Nullable
  public PaintingHomeDataObject getData() {
    return data;
  }

  public abstract void setMainData(@Nullable PaintingMainViewModel mainData);

  @Nullable
  public PaintingMainViewModel getMainData() {
    return mainData;
  }

  @NonNull
  public static FragmentPaintingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and constructs the binding class the library maps to
    // this layout id.
    return ViewDataBinding.<FragmentPaintingMainBinding>inflateInternal(inflater, LayoutIds.fragment_painting_main, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaintingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPaintingMainBinding bind(@NonNull View view) {
    // The layout id selects the binding class for the view; the cast assumes it is this one.
    return (FragmentPaintingMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.fragment_painting_main);
  }
}
