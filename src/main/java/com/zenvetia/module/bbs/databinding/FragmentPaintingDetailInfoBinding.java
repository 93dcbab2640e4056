/*
 * Declares the painting detail screen's views, among them a study section container, and its
 * single bindable PaintingDetailDataObject. Factories inflate or bind the layout through the
 * default DataBindingComponent. A subclass supplies setDetail and the binding logic.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingDetailDataObject;

import app.ids.LayoutIds;

/**
 * Binding for fragment_painting_detail_info.
 */
public abstract class FragmentPaintingDetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorView;

  @NonNull
  public final TextView categoryTimeView;

  @NonNull
  public final TextView categoryView;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final LinearLayout studyLayout;

  /**
   * Changed only through setDetail, so that the binding is flagged for a rebind; the annotations
   * allow null.
   */
  @Bindable
  protected PaintingDetailDataObject detail;

  /**
   * The view arguments arrive in the order the subclass reads them from its mapped slots.
   */
  protected FragmentPaintingDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView authorView, TextView categoryTimeView, TextView categoryView, TextView detailsText, LinearLayout studyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorView = authorView;
    this.categoryTimeView = categoryTimeView;
    this.categoryView = categoryView;
    this.detailsText = detailsText;
    this.studyLayout = studyLayout;
  }

  public abstract void setDetail(@Nullable PaintingDetailDataObject detail);

  @Nullable
  public PaintingDetailDataObject getDetail() {
    return detail;
  }

  @NonNull
  public static FragmentPaintingDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding created for its root;
    // attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<FragmentPaintingDetailInfoBinding>inflateInternal(inflater, LayoutIds.fragment_painting_detail_info, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaintingDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved, and the caller must attach
    // the view.
    return inflate(inflater, null, false);
  }

  public static FragmentPaintingDetailInfoBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the result is cast to this type.
    return (FragmentPaintingDetailInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.fragment_painting_detail_info);
  }
}
