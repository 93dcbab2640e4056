/*
 * Declares the abstract data binding for the post-detail header. It stores an ad view, a title
 * text and three nested bindings for included layouts, plus two bindable variables, a view model
 * and a presenter object, whose setters the subclass supplies. The static factories either inflate
 * header_post_detail or bind an existing view. The short forms pass DataBindingUtil's default
 * component to the deprecated ones, which cast the result to this type.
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

import com.zenvetia.calligraphy.ui.bbs.advertise.ADView;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject;

import app.ids.LayoutIds;

public abstract class HeaderPostDetailBinding extends ViewDataBinding {

  /**
   * Set only through the abstract setter; this class declares no getter for it.
   */
  @Bindable
  protected PostDetailViewModel mViewModel;

  @Bindable
  protected PostDetailViewObject mPostDetailPresenter;

  @NonNull
  public final ADView adView;

  /**
   * These are bindings of included layouts rather than views, and their own views are reached
   * through them.
   */
  @NonNull
  public final IncludeHeaderPostDetailContentBinding contentInclude;

  @NonNull
  public final IncludeHeaderPostDetailTabBinding tabInclude;

  @NonNull
  public final IncludeHeaderPostDetailUserBinding userInclude;

  @NonNull
  public final TextView titleText;

  /**
   * Each argument is stored in the field of the same name; the presenter and view model start as
   * null.
   */
  protected HeaderPostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ADView adView, IncludeHeaderPostDetailContentBinding contentInclude,
      IncludeHeaderPostDetailTabBinding tabInclude,
      IncludeHeaderPostDetailUserBinding userInclude, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.contentInclude = contentInclude;
    this.tabInclude = tabInclude;
    this.userInclude = userInclude;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable PostDetailViewModel viewModel);

  public abstract void setPostDetailPresenter(@Nullable PostDetailViewObject postDetailPresenter);

  @Deprecated
  public static HeaderPostDetailBinding bindView(@NonNull View view, @Nullable Object dataBindingComponent) {
    // The layout id selects which binding class the library builds for the view, and the result is
    // cast to this type.
    return (HeaderPostDetailBinding)bind(dataBindingComponent, view, LayoutIds.header_post_detail);
  }

  @NonNull
  @Deprecated
  public static HeaderPostDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object dataBindingComponent) {
    // Passing parent lets its layout parameters apply to the root even when attachToParent is
    // false.
    return (HeaderPostDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.header_post_detail,
        parent, attachToParent, dataBindingComponent);
  }

  @NonNull
  @Deprecated
  public static HeaderPostDetailBinding inflateWithComponentNoParent(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    return (HeaderPostDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.header_post_detail,
        null, false, dataBindingComponent);
  }

  /**
   * This three-argument form is named inflateWithAttach rather than inflate, so callers that pass
   * a parent must use this name.
   */
  @NonNull
  public static HeaderPostDetailBinding inflateWithAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds with the default component, which is null when the app set none.
   */
  public static HeaderPostDetailBinding bind(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the root in a container.
    return inflateWithComponentNoParent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
