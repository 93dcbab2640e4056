/*
 * Declares the view handles and the bindable item of a painting search result row, and supplies
 * factories that inflate or bind that row through the data binding runtime. A concrete subclass
 * locates the views and passes them to the constructor. It also implements setItem, so that
 * subclass marks its own state dirty and schedules a rebind, while getItem only returns the stored
 * value.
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
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSearchDataObject;

import app.ids.LayoutIds;

/**
 * Binding for adapter_painting_search.
 */
public abstract class AdapterPaintingSearchBinding extends ViewDataBinding {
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

  @NonNull
  public final ImageView ivOriginal;

  @NonNull
  public final ImageView ivCopy;

  /**
   * Stored by setItem in the subclass and read back unchanged by getItem; null is allowed.
   */
  @Bindable
  protected PaintingSearchDataObject item;

  protected AdapterPaintingSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName, TextView tvAuthor, TextView tvPraiseCount, ImageView ivWorksImage, ImageView ivPraise, ImageView ivOriginal, ImageView ivCopy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvAuthor = tvAuthor;
    this.tvPraiseCount = tvPraiseCount;
    this.ivWorksImage = ivWorksImage;
    this.ivPraise = ivPraise;
    this.ivOriginal = ivOriginal;
    this.ivCopy = ivCopy;
  }

  public abstract void setItem(@Nullable PaintingSearchDataObject item);

  @Nullable
  public PaintingSearchDataObject getItem() {
    return item;
  }

  /**
   * The runtime resolves the concrete binding class from the layout id; with attachToRoot false
   * the root only supplies layout parameters.
   */
  @NonNull
  public static AdapterPaintingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AdapterPaintingSearchBinding>inflateInternal(inflater, LayoutIds.adapter_painting_search, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterPaintingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of an inflated adapter_painting_search layout for the runtime result
   * to be this type.
   */
  public static AdapterPaintingSearchBinding bind(@NonNull View view) {
    return (AdapterPaintingSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.adapter_painting_search);
  }
}
