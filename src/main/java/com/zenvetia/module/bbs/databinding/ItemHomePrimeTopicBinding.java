/*
 * Declares the typed handle for a hot-topic row: public view fields for the container, icon, name
 * and the two participant tags, plus the bindable item that feeds them. setItem is abstract, and
 * the subclass turns the item into text and visibility. The static factories pass the layout id to
 * the base class, which creates that subclass.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HotTopicDataObject;

import app.ids.LayoutIds;

/**
 * Binding for item_home_prime_topic: one hot topic row (rank icon, name, participant tag; the wide
 * tag for 100 participants or more, the narrow one below).
 */
public abstract class ItemHomePrimeTopicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView wideTag;

  @NonNull
  public final TextView narrowTag;

  /**
   * The row's data: getItem reads it back, and it is written only through setItem in the subclass,
   * which also schedules a rebind.
   */
  @Bindable
  protected HotTopicDataObject item;

  /**
   * Takes narrowTag before wideTag, so callers must pass them in that order; the subclass does so
   * from binding slots 3 and 2.
   */
  protected ItemHomePrimeTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView icon, TextView nameText, TextView narrowTag,
      TextView wideTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.nameText = nameText;
    this.narrowTag = narrowTag;
    this.wideTag = wideTag;
  }

  /**
   * Implemented in the subclass, where it stores the item, marks it dirty and requests a rebind.
   */
  public abstract void setItem(@Nullable HotTopicDataObject item);

  @Nullable
  public HotTopicDataObject getItem() {
    return item;
  }

  @NonNull
  public static ItemHomePrimeTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePrimeTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomePrimeTopicBinding>inflateInternal(inflater, LayoutIds.item_home_prime_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomePrimeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePrimeTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomePrimeTopicBinding>inflateInternal(inflater, LayoutIds.item_home_prime_topic, null, false, component);
  }

  public static ItemHomePrimeTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomePrimeTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind maps this layout id to a subclass of this type.
    return (ItemHomePrimeTopicBinding)bind(component, view, LayoutIds.item_home_prime_topic);
  }
}
