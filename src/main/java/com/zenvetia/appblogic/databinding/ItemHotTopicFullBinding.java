/*
 * Inflates the item_hot_topic_full row and wraps its ConstraintLayout root. bind requires the same
 * four children as the hot-topic row: barrier1 as a Barrier, iv_topic as a SimpleDraweeView, and
 * tv_topic_num and tv_topic_tittle as TextViews. Both inflate overloads end in that check, and
 * callers reach the row through getRoot.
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

public final class ItemHotTopicFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private ItemHotTopicFullBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier1,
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
  public static ItemHotTopicFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotTopicFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation so parent only supplies layout params; attaching is
    // done by the addView below.
    View root = inflater.inflate(LayoutIds.item_hot_topic_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotTopicFullBinding bind(@NonNull View rootView) {
    // Views are looked up among the root's children; the first missing id is reported.
    int id;
    // Lookups run in the order barrier1, iv_topic, tv_topic_num, tv_topic_tittle, and the first
    // null breaks out with id naming that view. For example, with barrier1 found but iv_topic
    // missing, the exception names iv_topic and neither text view is checked.
    missingId: {
      id = ViewIds.barrier1;
      // The Barrier draws nothing, but its id must still resolve to a child for bind to succeed.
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemHotTopicFullBinding((ConstraintLayout) rootView, barrier1, ivTopic,
          tvTopicNum, tvTopicTittle);
    }
    // Turns the last id tried into its resource name so the error identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
