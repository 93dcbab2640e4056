/*
 * Abstract data-binding type for the headerview_home_fc_location layout, exposing the view mapped
 * from tv_location as tvLocation. Its static inflate and bind methods go through the data binding
 * library with the default binding component. The library uses the layout id to create the
 * concrete subclass, and the methods cast the result back to this type.
 */
package com.zenvetia.appblogic.databinding;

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
 * The location header of the free-course home: the city shown.
 */
public abstract class HeaderviewHomeFcLocationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvLocation;

  /**
   * Only subclasses call this, passing the view found for tvLocation and the number of observable
   * fields they track.
   */
  protected HeaderviewHomeFcLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLocation = tvLocation;
  }

  @NonNull
  public static HeaderviewHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return (HeaderviewHomeFcLocationBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.headerview_home_fc_location, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderviewHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (HeaderviewHomeFcLocationBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.headerview_home_fc_location, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderviewHomeFcLocationBinding bind(@NonNull View view) {
    return (HeaderviewHomeFcLocationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.headerview_home_fc_location);
  }
}
