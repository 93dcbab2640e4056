/*
 * Inflates the item_hot_topic row and wraps its ConstraintLayout root. Before wrapping, bind
 * confirms four children in fixed order: a ConstraintLayout Barrier (barrier1), a topic image
 * SimpleDraweeView (iv_topic), and two TextViews (tv_topic_num and tv_topic_tittle). Both inflate
 * overloads end in bind, and the row is reached through getRoot.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class ItemHotTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private ItemHotTopicBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier1,
      @NonNull SimpleDraweeView ivTopic, @NonNull TextView tvTopicNum,
      @NonNull TextView tvTopicTittle) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false at inflation so parent only lends layout params; addView attaches
    // afterwards if asked.
    View root = inflater.inflate(LayoutIds.item_hot_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotTopicBinding bind(@NonNull View rootView) {
    // Views are looked up among the root's children; the first missing id is reported.
    int id;
    // Lookups run in the order barrier1, iv_topic, tv_topic_num, tv_topic_tittle, and the first
    // null breaks out with id still holding that view. For example, if barrier1 and iv_topic are
    // found but tv_topic_num is absent, the message names tv_topic_num and tv_topic_tittle is
    // never checked.
    missingId: {
      id = ViewIds.barrier1;
      // A Barrier is a non-drawing helper, yet it must still be present as a child for bind to
      // succeed.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = ViewIds.iv_topic;
      SimpleDraweeView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = ViewIds.tv_topic_num;
      TextView tvTopicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicNum == null) {
        break missingId;
      }

      id = ViewIds.tv_topic_tittle;
      TextView tvTopicTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTittle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemHotTopicBinding((ConstraintLayout) rootView, barrier1, ivTopic,
          tvTopicNum, tvTopicTittle);
    }
    // Resolves the id of the first missing child into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
