/*
 * Base binding for the topic rule layout, holding its rule text and two image views. It declares
 * no bindable variables. Both inflate overloads and bind go through the data binding library with
 * its default component and the fragment_topic_rule layout id, which yields the implementing
 * subclass.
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
 * Binding for fragment_topic_rule.
 */
public abstract class FragmentTopicRuleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ruleText;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.ImageView picture;

  /**
   * Views are passed in once by the subclass and never reassigned.
   */
  protected FragmentTopicRuleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ruleText, android.widget.ImageView avatar, android.widget.ImageView picture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ruleText = ruleText;
    this.avatar = avatar;
    this.picture = picture;
  }

  @NonNull
  public static FragmentTopicRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding class the library maps to
    // fragment_topic_rule.
    return ViewDataBinding.<FragmentTopicRuleBinding>inflateInternal(inflater, LayoutIds.fragment_topic_rule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTopicRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null root and no attaching, so the caller must
    // attach the root itself.
    return ViewDataBinding.<FragmentTopicRuleBinding>inflateInternal(inflater, LayoutIds.fragment_topic_rule, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTopicRuleBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_topic_rule, so the layout id maps to
    // this binding type.
    return (FragmentTopicRuleBinding)bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.fragment_topic_rule);
  }
}
