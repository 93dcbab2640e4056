/*
 * Binds free_course_item, a LinearLayout row with thirteen child views. They include two
 * SimpleDraweeView images, a CountdownTextView, a LiveIndicatorView, several TextViews and plain
 * Views. inflate builds the row and calls bind. bind resolves each child by ID in a fixed sequence
 * and either returns a binding with every field set or throws naming the first missing ID. The
 * fields are final, so a binding stays tied to the row it was built from.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.dailystudy.usercenter.ui.main.find.adapter.CountdownTextView;
import com.zenvetia.dailystudy.usercenter.ui.main.find.adapter.LiveIndicatorView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FreeCourseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any widget class at this ID passes the lookup.
   */
  @NonNull
  public final View actionButton;

  @NonNull
  public final TextView actionText;

  /**
   * Fresco's image view type. A view of another class at this ID throws ClassCastException at the
   * generic lookup.
   */
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView classTime;

  /**
   * A custom view type from the app; the lookup casts to it, so the layout must use this class at
   * this ID.
   */
  @NonNull
  public final CountdownTextView countdownView;

  @NonNull
  public final SimpleDraweeView coursePic;

  @NonNull
  public final TextView homeworkBtn;

  @NonNull
  public final LiveIndicatorView liveIndicator;

  @NonNull
  public final View replayIndicator;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final View unlockedTag;

  /**
   * Fourteen parameters whose order must match the call in bind exactly. A swap of two same-typed
   * arguments, such as two TextViews, would compile but wire the wrong views.
   */
  private FreeCourseItemBinding(@NonNull LinearLayout rootView, @NonNull View actionButton, @NonNull TextView actionText, @NonNull SimpleDraweeView avatar, @NonNull TextView className, @NonNull TextView classTime, @NonNull CountdownTextView countdownView, @NonNull SimpleDraweeView coursePic, @NonNull TextView homeworkBtn, @NonNull LiveIndicatorView liveIndicator, @NonNull View replayIndicator, @NonNull TextView statusText, @NonNull TextView teacherName, @NonNull View unlockedTag) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionText = actionText;
    this.avatar = avatar;
    this.className = className;
    this.classTime = classTime;
    this.countdownView = countdownView;
    this.coursePic = coursePic;
    this.homeworkBtn = homeworkBtn;
    this.liveIndicator = liveIndicator;
    this.replayIndicator = replayIndicator;
    this.statusText = statusText;
    this.teacherName = teacherName;
    this.unlockedTag = unlockedTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the row; when attachToParent is true the parent must
    // be non-null.
    View root = inflater.inflate(LayoutIds.free_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeCourseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the failure path can report which view was absent.
      id = ViewIds.action_button;
      // findChildViewById searches the children of rootView. If rootView is not a ViewGroup, every
      // lookup returns null and action_button is the ID reported.
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ViewIds.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = ViewIds.class_time;
      TextView classTime = ViewBindings.findChildViewById(rootView, id);
      if (classTime == null) {
        break missingId;
      }

      // Same pattern for the custom view types: the generic lookup performs the cast from the
      // declared local type.
      id = ViewIds.countdown_view;
      CountdownTextView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = ViewIds.course_pic;
      SimpleDraweeView coursePic = ViewBindings.findChildViewById(rootView, id);
      if (coursePic == null) {
        break missingId;
      }

      id = ViewIds.homework_btn;
      TextView homeworkBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeworkBtn == null) {
        break missingId;
      }

      // LiveIndicatorView is another app-specific type; the cast rule from the countdown lookup
      // applies here too.
      id = ViewIds.live_indicator;
      LiveIndicatorView liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = ViewIds.replay_indicator;
      View replayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (replayIndicator == null) {
        break missingId;
      }

      id = ViewIds.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.teacher_name;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      // The last of thirteen lookups; only after it succeeds is the binding built.
      id = ViewIds.unlocked_tag;
      View unlockedTag = ViewBindings.findChildViewById(rootView, id);
      if (unlockedTag == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a non-LinearLayout root throws ClassCastException here
      // after all lookups pass.
      return new FreeCourseItemBinding((LinearLayout) rootView, actionButton, actionText, avatar, className, classTime, countdownView, coursePic, homeworkBtn, liveIndicator, replayIndicator, statusText, teacherName, unlockedTag);
    }
    // Reached only through a break; id then holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
