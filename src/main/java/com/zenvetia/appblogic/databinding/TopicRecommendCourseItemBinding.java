/*
 * Binds the topic_recommend_course_item layout, giving typed access to its ConstraintLayout root
 * and five child views, two of them the custom TeacherAvatarView and CourseTagsView. inflate and
 * inflateWithParent inflate the layout and call bind, which looks up six ids in a fixed order and
 * throws on the first one missing. The fields are final, so a binding refers to the views under
 * the root it was built from.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.dailystudy.usercenter.ui.main.find.CourseTagsView;
import com.zenvetia.dailystudy.usercenter.ui.main.find.TeacherAvatarView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class TopicRecommendCourseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under id avatars; the view declared there must be a TeacherAvatarView, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TeacherAvatarView avatars;

  /**
   * Found under id course_tags, and it must likewise be a CourseTagsView.
   */
  @NonNull
  public final CourseTagsView courseTags;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  private TopicRecommendCourseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TeacherAvatarView avatars, @NonNull CourseTagsView courseTags,
      @NonNull TextView tvCourseName, @NonNull TextView tvPrice, @NonNull TextView tvSymbol,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.avatars = avatars;
    this.courseTags = courseTags;
    this.tvCourseName = tvCourseName;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicRecommendCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static TopicRecommendCourseItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by addView after inflation, so attachToParent may be true only with a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.topic_recommend_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicRecommendCourseItemBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    missingId: {
      id = ViewIds.avatars;
      // The cast in this assignment checks the custom view type, so a plain View under avatars
      // fails here rather than at first use.
      TeacherAvatarView avatars = ViewBindings.findChildViewById(rootView, id);
      if (avatars == null) {
        break missingId;
      }

      id = ViewIds.course_tags;
      CourseTagsView courseTags = ViewBindings.findChildViewById(rootView, id);
      if (courseTags == null) {
        break missingId;
      }

      id = ViewIds.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_symbol;
      // tv_symbol must be present for bind to succeed; it is checked after tv_price, so with both
      // missing the message names tv_price.
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root is the final check before the binding is built.
      return new TopicRecommendCourseItemBinding((ConstraintLayout) rootView, avatars, courseTags,
          tvCourseName, tvPrice, tvSymbol, tvTag);
    }
    // The message names the first missing id from the order avatars, course_tags, tv_course_name,
    // tv_price, tv_symbol, tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
