/*
 * Declares the author-group row binding: one text view, a bindable title and a bindable view
 * model, plus factories that inflate the layout or wrap an existing view with the default binding
 * component. The subclass decides from both values what the row shows and whether it looks picked.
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
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingCategoryViewModel;

import app.ids.LayoutIds;

/**
 * Binding for adapter_painting_author_category.
 */
public abstract class AdapterPaintingAuthorCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvGroup;

  /**
   * The group name; the subclass compares it with the view model's selected author.
   */
  @Bindable
  protected String titleText;

  @Bindable
  protected PaintingCategoryViewModel viewModel;

  /**
   * tvGroup comes from the subclass's view mapping, which passes zero for _localFieldCount.
   */
  protected AdapterPaintingAuthorCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGroup = tvGroup;
  }

  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return titleText;
  }

  public abstract void setViewModel(@Nullable PaintingCategoryViewModel viewModel);

  @Nullable
  public PaintingCategoryViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AdapterPaintingAuthorCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AdapterPaintingAuthorCategoryBinding>inflateInternal(inflater, LayoutIds.adapter_painting_author_category, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching, so the caller adds the root itself later.
   */
  @NonNull
  public static AdapterPaintingAuthorCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the default component; no overload here takes another one.
   */
  public static AdapterPaintingAuthorCategoryBinding bind(@NonNull View view) {
    return (AdapterPaintingAuthorCategoryBinding)bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.adapter_painting_author_category);
  }
}
