/*
 * Declares the typed handle for the topic header layout, with static factories that either inflate
 * the layout or bind an existing view. Every path hands the layout id to the base class's
 * inflateInternal or bind, which creates the concrete subclass for that layout. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

/**
 * Binding for include_topic_detail_header (the topic page's header block); it binds no variables.
 */
public abstract class IncludeTopicDetailHeaderBinding extends ViewDataBinding {

  protected IncludeTopicDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeTopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes here, attachToRoot goes straight to inflateInternal, which
    // decides how to attach.
    return ViewDataBinding.<IncludeTopicDetailHeaderBinding>inflateInternal(inflater, LayoutIds.include_topic_detail_header, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeTopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeTopicDetailHeaderBinding>inflateInternal(inflater, LayoutIds.include_topic_detail_header, null, false, component);
  }

  public static IncludeTopicDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeTopicDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind resolving this layout id to a subclass of this type.
    return (IncludeTopicDetailHeaderBinding)bind(component, view, LayoutIds.include_topic_detail_header);
  }
}
