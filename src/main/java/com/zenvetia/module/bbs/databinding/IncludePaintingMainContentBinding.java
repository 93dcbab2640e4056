/*
 * Declares the holder for the include_painting_main_content layout. It has six text views, set
 * through the constructor, and two bindable inputs, a data object and a view model, whose setters
 * a subclass implements. The static inflate and bind methods route through the default binding
 * component, which creates the concrete binding for this layout id.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingHomeDataObject;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingMainViewModel;

import app.ids.LayoutIds;

/**
 * Binding for include_painting_main_content.
 */
public abstract class IncludePaintingMainContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvSynopsis;

  @NonNull
  public final TextView tvTriggerIcon;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvTriggerCallText;

  /**
   * Set only through setData. getData returns it as stored, and it is null until the first set.
   */
  @Bindable
  protected PaintingHomeDataObject data;

  /**
   * Set only through setMainData, and null until then.
   */
  @Bindable
  protected PaintingMainViewModel mainData;

  /**
   * The text views arrive already found in the inflated tree. _localFieldCount sizes the base
   * class's observer slots.
   */
  protected IncludePaintingMainContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName, TextView tvAuthor, TextView tvSynopsis, TextView tvTriggerIcon, TextView tvCommentCount, TextView tvTriggerCallText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvAuthor = tvAuthor;
    this.tvSynopsis = tvSynopsis;
    this.tvTriggerIcon = tvTriggerIcon;
    this.tvCommentCount = tvCommentCount;
    this.tvTriggerCallText = tvTriggerCallText;
  }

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
  public static IncludePaintingMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through, so the library attaches the root to root only when asked.
    return ViewDataBinding.<IncludePaintingMainContentBinding>inflateInternal(inflater, LayoutIds.include_painting_main_content, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePaintingMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  public static IncludePaintingMainContentBinding bind(@NonNull View view) {
    // The cast holds only when view is the root of an include_painting_main_content layout.
    return (IncludePaintingMainContentBinding)bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.include_painting_main_content);
  }
}
