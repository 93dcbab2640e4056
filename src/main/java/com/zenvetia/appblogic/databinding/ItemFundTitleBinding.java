/*
 * Wraps item_fund_title, a LinearLayout root with one TextView. inflate passes the new root to
 * bind, which looks up fund_title and either builds the binding or throws a NullPointerException
 * naming that ID.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of the item_fund_title layout. Every lookup in bind must succeed before an
 * instance exists.
 */
public final class ItemFundTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the fund_title ID; there is no lookup of an ID named tv_title.
   */
  @NonNull
  public final TextView tvTitle;

  private ItemFundTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFundTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFundTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. The addView below runs just when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_fund_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFundTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.fund_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemFundTitleBinding((LinearLayout) rootView, tvTitle);
    }
    // With a single lookup, id is always fund_title here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
