/*
 * Inflates or binds the item_topic_list layout, whose root is a ConstraintLayout, after checking
 * that seven child views exist below it: an ImageView, a SimpleDraweeView and five TextViews. bind
 * looks each one up by id in turn and throws NullPointerException naming the first one missing. On
 * success it calls the private constructor, and getRoot returns the root view.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemTopicListBinding implements ViewBinding {
  /**
   * This is the same view bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout root;

  private ItemTopicListBinding(@NonNull ConstraintLayout root, @NonNull ImageView iv_1,
      @NonNull SimpleDraweeView ivTopic, @NonNull TextView tvSubscribe,
      @NonNull TextView tvTopicDes, @NonNull TextView tvTopicHot, @NonNull TextView tvTopicNum,
      @NonNull TextView tvTopicTittle) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTopicListBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException; with false,
    // parent only shapes the layout params.
    View root = inflater.inflate(LayoutIds.item_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view just tried. For example, a missing
    // tv_topic_hot passes the iv_1 through tv_topic_des checks and is the name reported below.
    missingId: {
      id = ViewIds.iv_1;
      ImageView iv_1 = ViewBindings.findChildViewById(rootView, id);
      if (iv_1 == null) {
        break missingId;
      }

      id = ViewIds.iv_topic;
      SimpleDraweeView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = ViewIds.tv_subscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = ViewIds.tv_topic_des;
      TextView tvTopicDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDes == null) {
        break missingId;
      }

      id = ViewIds.tv_topic_hot;
      TextView tvTopicHot = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicHot == null) {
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even after
      // all seven children were found.
      return new ItemTopicListBinding((ConstraintLayout) rootView, iv_1, ivTopic, tvSubscribe,
          tvTopicDes, tvTopicHot, tvTopicNum, tvTopicTittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflateAttached(inflater, null, false);
  }
}
