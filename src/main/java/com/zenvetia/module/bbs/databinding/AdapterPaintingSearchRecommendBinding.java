/*
 * Declares the view handles and the bindable item of a recommended painting row, and the factories
 * that create or attach its binding through the data binding runtime. A concrete subclass passes
 * in the views it located and implements setItem to record the change and schedule a rebind.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingOtherSeeDataObject;

import app.ids.LayoutIds;

/**
 * Binding for adapter_painting_search_recommend.
 */
public abstract class AdapterPaintingSearchRecommendBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvPraiseCount;

  @NonNull
  public final ImageView ivWorksImage;

  @NonNull
  public final ImageView ivPraise;

  /**
   * Holds the last value given to setItem and is returned as is by getItem; it may be null.
   */
  @Bindable
  protected PaintingOtherSeeDataObject item;

  protected AdapterPaintingSearchRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName, TextView tvAuthor, TextView tvPraiseCount, ImageView ivWorksImage, ImageView ivPraise) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvAuthor = tvAuthor;
    this.tvPraiseCount = tvPraiseCount;
    this.ivWorksImage = ivWorksImage;
    this.ivPraise = ivPraise;
  }

  public abstract void setItem(@Nullable PaintingOtherSeeDataObject item);

  @Nullable
  public PaintingOtherSeeDataObject getItem() {
    return item;
  }

  @NonNull
  public static AdapterPaintingSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id decides which concrete binding the runtime builds; with attachToRoot false the
    // root only supplies layout parameters.
    return ViewDataBinding.<AdapterPaintingSearchRecommendBinding>inflateInternal(inflater, LayoutIds.adapter_painting_search_recommend, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterPaintingSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of an inflated adapter_painting_search_recommend layout for the
   * runtime result to be this type.
   */
  public static AdapterPaintingSearchRecommendBinding bind(@NonNull View view) {
    return (AdapterPaintingSearchRecommendBinding)bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.adapter_painting_search_recommend);
  }
}
