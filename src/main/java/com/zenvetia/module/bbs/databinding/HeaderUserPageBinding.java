/*
 * Declares the typed holder for the header_user_page layout. It has four view fields, set once
 * through the protected constructor, and one bindable profile object whose setter a subclass
 * implements. The static inflate and bind methods pass the layout id to the data binding library's
 * default component, which builds the concrete binding and hands the found views back through the
 * constructor.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

/**
 * Binding for header_user_page.
 */
public abstract class HeaderUserPageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final com.zenvetia.calligraphy.base.view.UserVipsView vipView;

  @NonNull
  public final android.widget.TextView tvFollow;

  /**
   * Holds the profile last given to setViewObject. It is null until then, and getViewObject
   * returns it as stored.
   */
  @Bindable
  protected com.zenvetia.calligraphy.ui.bbs.user.UserPageProfileViewObject mViewObject;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The four views
   * arrive already found in the inflated tree.
   */
  protected HeaderUserPageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.TextView tvName, com.zenvetia.calligraphy.base.view.UserVipsView vipView, android.widget.TextView tvFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.vipView = vipView;
    this.tvFollow = tvFollow;
  }

  public abstract void setViewObject(@Nullable com.zenvetia.calligraphy.ui.bbs.user.UserPageProfileViewObject viewObject);

  @Nullable
  public com.zenvetia.calligraphy.ui.bbs.user.UserPageProfileViewObject getViewObject() {
    return mViewObject;
  }

  @NonNull
  public static HeaderUserPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through, so the library adds the new root to root only when asked.
    return ViewDataBinding.<HeaderUserPageBinding>inflateInternal(inflater, LayoutIds.header_user_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderUserPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and the caller must add it.
    return ViewDataBinding.<HeaderUserPageBinding>inflateInternal(inflater, LayoutIds.header_user_page, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HeaderUserPageBinding bind(@NonNull View view) {
    // The cast holds only when view is the root of a header_user_page layout.
    return (HeaderUserPageBinding)bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.header_user_page);
  }
}
