/*
 * Binds activity_topic_list: a LinearLayout root with a header image, a ZenvetiaNoDataLayout, a
 * SmartRefreshLayout and a RecyclerView. inflate builds the tree and passes its root to bind. bind
 * looks up the four children one by one and returns a binding with all of them, or throws naming
 * the first id missing. The fields are final and set once, so the views a caller reads are the
 * ones found at bind time.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.core.ui.ZenvetiaNoDataLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityTopicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ZenvetiaNoDataLayout layoutEmpty;

  @NonNull
  public final SmartRefreshLayout smartrefreshlayout;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Only bind calls this, after all four lookups succeeded.
   */
  private ActivityTopicListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader, @NonNull ZenvetiaNoDataLayout layoutEmpty, @NonNull SmartRefreshLayout smartrefreshlayout, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.layoutEmpty = layoutEmpty;
    this.smartrefreshlayout = smartrefreshlayout;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; addView below attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicListBinding bind(@NonNull View rootView) {
    int id;
    // The order here decides which id is reported: if smartrefreshlayout and recyclerview are both
    // absent, id still holds smartrefreshlayout when the block is left.
    missingId: {
      id = ViewIds.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = ViewIds.layout_empty;
      ZenvetiaNoDataLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = ViewIds.smartrefreshlayout;
      SmartRefreshLayout smartrefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (smartrefreshlayout == null) {
        break missingId;
      }

      id = ViewIds.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityTopicListBinding((LinearLayout) rootView, ivHeader, layoutEmpty, smartrefreshlayout, recyclerview);
    }
    // getResourceName runs only on the failure path, so a successful bind does no resource-name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
