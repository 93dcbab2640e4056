/*
 * Holds typed references to the 23 child views of the learn_live_course_item layout, whose root is
 * a LinearLayout, so callers can reach them without repeated lookups. Both inflate overloads
 * inflate the layout and hand the new root to bind. bind looks up every required child by id in a
 * fixed order, then either builds the binding through the private constructor or throws if any
 * child is absent. All view fields are final and set once in the constructor, so a binding always
 * reflects the one view tree it was bound to. Inflating again yields a separate binding over
 * separate views.
 */
package com.zenvetia.appblogic.databinding;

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

import com.airbnb.lottie.LottieAnimationView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds learn_live_course_item.
 */
public final class LearnLiveCourseItemBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot. It is the same view object
   * that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout courseTagView;

  @NonNull
  public final TextView courseBadge;

  @NonNull
  public final TextView courseLabel;

  @NonNull
  public final TextView lastStudyTag;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final TextView courseSubtitle;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView courseNotice;

  @NonNull
  public final LinearLayout liveLayout;

  /**
   * Lottie animation view found under live_anim_view. The binding only holds the reference and
   * never starts or stops the animation itself.
   */
  @NonNull
  public final LottieAnimationView liveAnimView;

  @NonNull
  public final TextView courseStatus;

  /**
   * Typed as plain View, so any view class placed under status_divider satisfies the lookup
   * without a narrower cast.
   */
  @NonNull
  public final View statusDivider;

  @NonNull
  public final TextView courseDate;

  /**
   * Also a plain View, so the lookup for divider accepts any view class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView courseStateIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final FrameLayout lockAnimLayout;

  /**
   * A second Lottie view, separate from liveAnimView; it is found by its own id lock_anim among
   * rootView's descendants.
   */
  @NonNull
  public final LottieAnimationView lockAnim;

  @NonNull
  public final LinearLayout courseOperationView;

  @NonNull
  public final TextView courseData;

  @NonNull
  public final TextView courseTask;

  @NonNull
  public final TextView courseHomework;

  @NonNull
  public final TextView downloadStatus;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * this runs. The parameter order must match the argument order of the call at the end of bind,
   * because many parameters share the type TextView and a swap would still compile.
   */
  private LearnLiveCourseItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout courseTagView, @NonNull TextView courseBadge, @NonNull TextView courseLabel, @NonNull TextView lastStudyTag, @NonNull TextView courseTitle, @NonNull TextView courseSubtitle, @NonNull TextView courseName, @NonNull TextView courseNotice, @NonNull LinearLayout liveLayout, @NonNull LottieAnimationView liveAnimView, @NonNull TextView courseStatus, @NonNull View statusDivider, @NonNull TextView courseDate, @NonNull View divider, @NonNull ImageView courseStateIcon, @NonNull ImageView playIcon, @NonNull FrameLayout lockAnimLayout, @NonNull LottieAnimationView lockAnim, @NonNull LinearLayout courseOperationView, @NonNull TextView courseData, @NonNull TextView courseTask, @NonNull TextView courseHomework, @NonNull TextView downloadStatus) {
    this.rootView = rootView;
    this.courseTagView = courseTagView;
    this.courseBadge = courseBadge;
    this.courseLabel = courseLabel;
    this.lastStudyTag = lastStudyTag;
    this.courseTitle = courseTitle;
    this.courseSubtitle = courseSubtitle;
    this.courseName = courseName;
    this.courseNotice = courseNotice;
    this.liveLayout = liveLayout;
    this.liveAnimView = liveAnimView;
    this.courseStatus = courseStatus;
    this.statusDivider = statusDivider;
    this.courseDate = courseDate;
    this.divider = divider;
    this.courseStateIcon = courseStateIcon;
    this.playIcon = playIcon;
    this.lockAnimLayout = lockAnimLayout;
    this.lockAnim = lockAnim;
    this.courseOperationView = courseOperationView;
    this.courseData = courseData;
    this.courseTask = courseTask;
    this.courseHomework = courseHomework;
    this.downloadStatus = downloadStatus;
  }

  /**
   * Returns the LinearLayout root, narrowing ViewBinding's View return type so callers can use
   * LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout_ attributes have no parent from which to
   * build layout params.
   */
  @NonNull
  public static LearnLiveCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and, when asked, attaches the root itself with
   * addView. The returned binding therefore wraps the inflated root, not the parent that
   * LayoutInflater returns when it attaches. Passing parent still lets the inflater build layout
   * params for the root. attachToParent true requires a non-null parent, because parent.addView is
   * called without a check.
   */
  @NonNull
  public static LearnLiveCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.learn_live_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child among rootView's descendants, in field order, storing each id in id before
   * its lookup. The first null result leaves the labelled block with id still naming that view, so
   * the message names only the first missing view. For example, if course_title is absent, the
   * lookups stop right after last_study_tag succeeds and the message carries course_title's
   * resource name.
   */
  @NonNull
  public static LearnLiveCourseItemBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as the single exit for every missing view. Control falls past it only
    // through break, since the success path returns inside.
    missingId: {
      id = ViewIds.course_tag_view;
      LinearLayout courseTagView = ViewBindings.findChildViewById(rootView, id);
      if (courseTagView == null) {
        break missingId;
      }

      id = ViewIds.course_badge;
      TextView courseBadge = ViewBindings.findChildViewById(rootView, id);
      if (courseBadge == null) {
        break missingId;
      }

      id = ViewIds.course_label;
      TextView courseLabel = ViewBindings.findChildViewById(rootView, id);
      if (courseLabel == null) {
        break missingId;
      }

      id = ViewIds.last_study_tag;
      TextView lastStudyTag = ViewBindings.findChildViewById(rootView, id);
      if (lastStudyTag == null) {
        break missingId;
      }

      id = ViewIds.course_title;
      TextView courseTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseTitle == null) {
        break missingId;
      }

      id = ViewIds.course_subtitle;
      TextView courseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (courseSubtitle == null) {
        break missingId;
      }

      id = ViewIds.course_name;
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = ViewIds.course_notice;
      TextView courseNotice = ViewBindings.findChildViewById(rootView, id);
      if (courseNotice == null) {
        break missingId;
      }

      id = ViewIds.live_layout;
      LinearLayout liveLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLayout == null) {
        break missingId;
      }

      id = ViewIds.live_anim_view;
      LottieAnimationView liveAnimView = ViewBindings.findChildViewById(rootView, id);
      if (liveAnimView == null) {
        break missingId;
      }

      id = ViewIds.course_status;
      TextView courseStatus = ViewBindings.findChildViewById(rootView, id);
      if (courseStatus == null) {
        break missingId;
      }

      id = ViewIds.status_divider;
      View statusDivider = ViewBindings.findChildViewById(rootView, id);
      if (statusDivider == null) {
        break missingId;
      }

      id = ViewIds.course_date;
      TextView courseDate = ViewBindings.findChildViewById(rootView, id);
      if (courseDate == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.course_state_icon;
      ImageView courseStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (courseStateIcon == null) {
        break missingId;
      }

      id = ViewIds.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = ViewIds.lock_anim_layout;
      FrameLayout lockAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockAnimLayout == null) {
        break missingId;
      }

      id = ViewIds.lock_anim;
      LottieAnimationView lockAnim = ViewBindings.findChildViewById(rootView, id);
      if (lockAnim == null) {
        break missingId;
      }

      id = ViewIds.course_operation_view;
      LinearLayout courseOperationView = ViewBindings.findChildViewById(rootView, id);
      if (courseOperationView == null) {
        break missingId;
      }

      id = ViewIds.course_data;
      TextView courseData = ViewBindings.findChildViewById(rootView, id);
      if (courseData == null) {
        break missingId;
      }

      id = ViewIds.course_task;
      TextView courseTask = ViewBindings.findChildViewById(rootView, id);
      if (courseTask == null) {
        break missingId;
      }

      id = ViewIds.course_homework;
      TextView courseHomework = ViewBindings.findChildViewById(rootView, id);
      if (courseHomework == null) {
        break missingId;
      }

      id = ViewIds.download_status;
      TextView downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. rootView must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new LearnLiveCourseItemBinding((LinearLayout) rootView, courseTagView, courseBadge, courseLabel, lastStudyTag, courseTitle, courseSubtitle, courseName, courseNotice, liveLayout, liveAnimView, courseStatus, statusDivider, courseDate, divider, courseStateIcon, playIcon, lockAnimLayout, lockAnim, courseOperationView, courseData, courseTask, courseHomework, downloadStatus);
    }
    // Turns the failing numeric id into its package:type/name resource name for the message.
    // getResourceName throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
