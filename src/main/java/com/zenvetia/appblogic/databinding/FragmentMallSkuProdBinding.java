package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;

/**
 * The type Fragment mall sku prod binding.
 */
public final class FragmentMallSkuProdBinding implements ViewBinding {
  /**
   * The layout is a single RecyclerView, so rootView and skuList are the same object.
   */
  @NonNull
  private final RecyclerView rootView;

  /**
   * The Sku list.
   */
  @NonNull
  public final RecyclerView skuList;

  private FragmentMallSkuProdBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView skuList) {
    this.rootView = rootView;
    this.skuList = skuList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * Inflate with parent.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent whether to add the root to the parent
   * @return the binding
   */
  @NonNull
  public static FragmentMallSkuProdBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_mall_sku_prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view.
   *
   * @param rootView the root view
   * @return the binding
   */
  @NonNull
  public static FragmentMallSkuProdBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected explicitly,
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done because the list is the root itself, which a child search would not find.
    // A root of any other type throws ClassCastException.
    RecyclerView skuList = (RecyclerView) rootView;

    return new FragmentMallSkuProdBinding((RecyclerView) rootView, skuList);
  }

  /**
   * Inflate fragment mall sku prod binding.
   *
   * @param inflater the inflater
   * @return the fragment mall sku prod binding
   */
  @NonNull
  public static FragmentMallSkuProdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
