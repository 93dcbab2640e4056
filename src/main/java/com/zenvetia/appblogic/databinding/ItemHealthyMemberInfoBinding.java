/*
 * Inflates item_healthy_member_info, a layout made of a single SimpleDraweeView. bind casts the
 * root once and stores it twice: as the private root returned by getRoot and as the public
 * comentContent field. As a result, both refer to the same image view.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;

public final class ItemHealthyMemberInfoBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  /**
   * Holds the same instance as rootView, because the layout consists of that one view.
   */
  @NonNull
  public final SimpleDraweeView comentContent;

  private ItemHealthyMemberInfoBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView comentContent) {
    this.rootView = rootView;
    this.comentContent = comentContent;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthyMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthyMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here; when attachToParent is true, the addView below
    // attaches the view instead.
    View root = inflater.inflate(LayoutIds.item_healthy_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthyMemberInfoBinding bind(@NonNull View rootView) {
    // Guards against null, which the casts below would otherwise let through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a SimpleDraweeView.
    SimpleDraweeView comentContent = (SimpleDraweeView) rootView;

    return new ItemHealthyMemberInfoBinding((SimpleDraweeView) rootView, comentContent);
  }
}
