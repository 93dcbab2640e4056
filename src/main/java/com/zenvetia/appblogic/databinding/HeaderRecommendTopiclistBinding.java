/*
 * Binds the header_recommend_topiclist layout, a LinearLayout root holding sixteen required views.
 * inflate builds the tree from the layout resource and passes its root to bind. bind looks each
 * view up by id in a fixed order and builds the binding only once all sixteen are found. Callers
 * then read the public final fields; the binding keeps no state beyond those references.
 */
package com.zenvetia.appblogic.databinding;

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

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class HeaderRecommendTopiclistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * ivNew, layoutTopic, tvHot and tvTopic each come with suffixes 1 to 3, giving one view of each
   * of these four kinds per suffix.
   */
  @NonNull
  public final ImageView ivNew1;

  @NonNull
  public final ImageView ivNew2;

  @NonNull
  public final ImageView ivNew3;

  @NonNull
  public final View layoutTopic1;

  @NonNull
  public final View layoutTopic2;

  @NonNull
  public final View layoutTopic3;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHot1;

  @NonNull
  public final TextView tvHot2;

  @NonNull
  public final TextView tvHot3;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTopic1;

  @NonNull
  public final TextView tvTopic2;

  @NonNull
  public final TextView tvTopic3;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; many arguments
   * share a type, so swapping two of them, such as tvHot1 and tvHot2, would compile and silently
   * wire the wrong views.
   */
  private HeaderRecommendTopiclistBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivNew1, @NonNull ImageView ivNew2, @NonNull ImageView ivNew3, @NonNull View layoutTopic1, @NonNull View layoutTopic2, @NonNull View layoutTopic3, @NonNull TextView tvContent, @NonNull TextView tvHot1, @NonNull TextView tvHot2, @NonNull TextView tvHot3, @NonNull TextView tvMore, @NonNull TextView tvNickname, @NonNull TextView tvTopic1, @NonNull TextView tvTopic2, @NonNull TextView tvTopic3) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivNew1 = ivNew1;
    this.ivNew2 = ivNew2;
    this.ivNew3 = ivNew3;
    this.layoutTopic1 = layoutTopic1;
    this.layoutTopic2 = layoutTopic2;
    this.layoutTopic3 = layoutTopic3;
    this.tvContent = tvContent;
    this.tvHot1 = tvHot1;
    this.tvHot2 = tvHot2;
    this.tvHot3 = tvHot3;
    this.tvMore = tvMore;
    this.tvNickname = tvNickname;
    this.tvTopic1 = tvTopic1;
    this.tvTopic2 = tvTopic2;
    this.tvTopic3 = tvTopic3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecommendTopiclistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecommendTopiclistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the inflated root itself, which bind
    // must receive, while a non-null parent still supplies its layout params.
    View root = inflater.inflate(LayoutIds.header_recommend_topiclist, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecommendTopiclistBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so the break carries the first missing id out
    // of the block: if tv_hot2 is absent, the nine lookups before it succeed, id is left as
    // ViewIds.tv_hot2, and the remaining six ids are never checked.
    missingId: {
      id = ViewIds.iv_avatar;
      // The lookup's result is typed by the assignment, so a view of another class under this id
      // fails with ClassCastException here rather than giving null.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_new1;
      ImageView ivNew1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNew1 == null) {
        break missingId;
      }

      id = ViewIds.iv_new2;
      ImageView ivNew2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNew2 == null) {
        break missingId;
      }

      id = ViewIds.iv_new3;
      ImageView ivNew3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNew3 == null) {
        break missingId;
      }

      id = ViewIds.layout_topic1;
      View layoutTopic1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopic1 == null) {
        break missingId;
      }

      id = ViewIds.layout_topic2;
      View layoutTopic2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopic2 == null) {
        break missingId;
      }

      id = ViewIds.layout_topic3;
      View layoutTopic3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopic3 == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_hot1;
      TextView tvHot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHot1 == null) {
        break missingId;
      }

      id = ViewIds.tv_hot2;
      TextView tvHot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHot2 == null) {
        break missingId;
      }

      id = ViewIds.tv_hot3;
      TextView tvHot3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHot3 == null) {
        break missingId;
      }

      id = ViewIds.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = ViewIds.tv_topic1;
      TextView tvTopic1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic1 == null) {
        break missingId;
      }

      id = ViewIds.tv_topic2;
      TextView tvTopic2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic2 == null) {
        break missingId;
      }

      id = ViewIds.tv_topic3;
      TextView tvTopic3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; calling bind on a view of any other class throws
      // ClassCastException here, after all sixteen lookups.
      return new HeaderRecommendTopiclistBinding((LinearLayout) rootView, ivAvatar, ivNew1, ivNew2, ivNew3, layoutTopic1, layoutTopic2, layoutTopic3, tvContent, tvHot1, tvHot2, tvHot3, tvMore, tvNickname, tvTopic1, tvTopic2, tvTopic3);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
