/*
 * Declares the data-binding contract for the article list row: eight public child views, an
 * abstract setItem taking a PostItem, and static inflate and bind factories. Every factory goes
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind with the adapter_article_list
 * layout ID. The data binding library then creates the concrete subclass registered for that
 * layout, such as AdapterArticleListBindingImpl. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.ui.bbs.postadapter.ArticleListImageLayout;
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem;

import app.ids.LayoutIds;

public abstract class AdapterArticleListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView coverPlayIcon;

  @NonNull
  public final ArticleListImageLayout picsLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount is passed straight to ViewDataBinding as the number of observed fields.
   * barrier is accepted to keep the constructor's argument order, but no field keeps it.
   */
  protected AdapterArticleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView avatarImage, ImageView coverImage, ImageView coverPlayIcon,
      ArticleListImageLayout picsLayout, TextView amountText, TextView labelText,
      TextView nicknameText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.coverPlayIcon = coverPlayIcon;
    this.picsLayout = picsLayout;
    this.amountText = amountText;
    this.labelText = labelText;
    this.nicknameText = nicknameText;
    this.titleText = titleText;
  }

  /**
   * The subclass's setVariable routes the articleItem variable ID to this method, passing the
   * value cast to PostItem.
   */
  public abstract void setItem(@Nullable PostItem item);

  @NonNull
  public static AdapterArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing a null parent and false means the returned root is detached and is inflated without
    // layout params from any parent.
    return ViewDataBinding.<AdapterArticleListBinding>inflateInternal(inflater, LayoutIds.adapter_article_list, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean isAttachedToParent) {
    return inflate(inflater, parent, isAttachedToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean isAttachedToParent,
      @Nullable Object bindingComponent) {
    // inflateInternal attaches the root itself when isAttachedToParent is true, so callers must
    // not add it to parent again.
    return ViewDataBinding.<AdapterArticleListBinding>inflateInternal(inflater, LayoutIds.adapter_article_list, parent, isAttachedToParent, bindingComponent);
  }

  public static AdapterArticleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterArticleListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind picks the binding class from the layout ID, and this cast assumes that
    // class extends AdapterArticleListBinding.
    return (AdapterArticleListBinding) bind(bindingComponent, view, LayoutIds.adapter_article_list);
  }
}
