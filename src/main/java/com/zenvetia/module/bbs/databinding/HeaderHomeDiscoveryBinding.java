/*
 * Finds the back icon, the two tab containers and the two tab texts of the discovery header, and
 * wraps them with its LinearLayout root. bind checks them in a fixed order and throws at the first
 * one that is missing. inflate inflates detached and then hands the tree to bind.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of header_home_discovery: back button and the two page tabs.
 */
public final class HeaderHomeDiscoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the iv_back id. The field names differ from the layout ids throughout this class.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * The FrameLayout with id layout_first_tab. firstTabText is looked up separately under
   * tv_first_tab.
   */
  @NonNull
  public final FrameLayout firstTab;

  @NonNull
  public final TextView firstTabText;

  @NonNull
  public final FrameLayout secondTab;

  @NonNull
  public final TextView secondTabText;

  private HeaderHomeDiscoveryBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull FrameLayout firstTab, @NonNull TextView firstTabText, @NonNull FrameLayout secondTab,
      @NonNull TextView secondTabText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.firstTab = firstTab;
    this.firstTabText = firstTabText;
    this.secondTab = secondTab;
    this.secondTabText = secondTabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the header's own root for bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.header_home_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the return and reaches the throw below. id keeps the value of
    // the failed lookup.
    missingId: {
      id = ViewIds.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      // Each lookup reassigns id first, so a failure reports the view being checked and not an
      // earlier one.
      id = ViewIds.layout_first_tab;
      FrameLayout firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }
      id = ViewIds.tv_first_tab;
      TextView firstTabText = ViewBindings.findChildViewById(rootView, id);
      if (firstTabText == null) {
        break missingId;
      }
      id = ViewIds.layout_second_tab;
      FrameLayout secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }
      id = ViewIds.tv_second_tab;
      TextView secondTabText = ViewBindings.findChildViewById(rootView, id);
      if (secondTabText == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new HeaderHomeDiscoveryBinding((LinearLayout) rootView, backButton, firstTab,
          firstTabText, secondTab, secondTabText);
    }
    // For example, if tv_first_tab is missing, id still holds that id and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
