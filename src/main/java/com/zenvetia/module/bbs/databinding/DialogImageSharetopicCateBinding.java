/*
 * Wraps dialog_image_sharetopic_cate, a LinearLayout holding a close image, a TabLayout, a
 * ViewPager and cancel and share text views. inflate builds the tree and calls bind. bind finds
 * each of the five children by ID in order and builds the binding only when all are present. If
 * any is absent, bind throws NullPointerException naming the first one missing. bind only stores
 * the views and does not link tabLayout to viewPager, so any tab-pager connection has to be made
 * by the caller.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for dialog_image_sharetopic_cate.
 */
public final class DialogImageSharetopicCateBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one or binding fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView shareButton;

  /**
   * Private, so every instance has passed all five lookups in bind.
   */
  private DialogImageSharetopicCateBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull TextView cancelButton, @NonNull TextView shareButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.cancelButton = cancelButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageSharetopicCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageSharetopicCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attachment is done below and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_image_sharetopic_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageSharetopicCateBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a break leaves the failed ID here for the message.
    int id;
    missingId: {
      id = ViewIds.btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      // findChildViewById is generic, so the result is typed by the variable. A view found under
      // this ID that is not a TabLayout fails with ClassCastException, not through the null check.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.btn_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.btn_share;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new DialogImageSharetopicCateBinding((LinearLayout) rootView, closeButton, tabLayout, viewPager, cancelButton, shareButton);
    }
    // Runs only after a break. It converts the failed ID to its resource name, for example
    // reporting view_pager when close and tab views exist but the pager does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
