/*
 * Holds direct references to the views of the choose-study dialog layout, so callers need not look
 * each one up. Both inflate overloads end in bind. bind looks up nine child views by id, then
 * either builds the binding from all of them or throws, naming the first id it could not find. The
 * root must be a LinearLayout and every listed child must exist, so a layout edit that drops or
 * renames one of these ids fails at bind time rather than later.
 */
package com.zenvetia.core.databinding;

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
import com.zenvetia.core.ui.PullToRefreshRecyclerView;

/**
 * View binding for layout layout_choose_study_dialog.
 */
public final class LayoutChooseStudyDialogBinding implements ViewBinding {
  /**
   * The view bind was given, returned by getRoot; it is the layout's top-level LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allLesson;

  @NonNull
  public final TextView allLessonDuration;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout importantLesson;

  @NonNull
  public final TextView importantLessonDuration;

  @NonNull
  public final LinearLayout nodeLayout;

  @NonNull
  public final PullToRefreshRecyclerView nodeList;

  @NonNull
  public final TextView nodeTitle;

  @NonNull
  public final TextView progress;

  /**
   * Private, so bind is the only way in; it receives views already checked to be non-null.
   */
  private LayoutChooseStudyDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allLesson, @NonNull TextView allLessonDuration, @NonNull ImageView close, @NonNull LinearLayout importantLesson, @NonNull TextView importantLessonDuration, @NonNull LinearLayout nodeLayout, @NonNull PullToRefreshRecyclerView nodeList, @NonNull TextView nodeTitle, @NonNull TextView progress) {
    this.rootView = rootView;
    this.allLesson = allLesson;
    this.allLessonDuration = allLessonDuration;
    this.close = close;
    this.importantLesson = importantLesson;
    this.importantLessonDuration = importantLessonDuration;
    this.nodeLayout = nodeLayout;
    this.nodeList = nodeList;
    this.nodeTitle = nodeTitle;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseStudyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added by hand afterwards; passing
   * the parent still lets the inflater build the root's layout params. With attachToParent true,
   * parent must not be null.
   */
  @NonNull
  public static LayoutChooseStudyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_choose_study_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseStudyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id holds the view that was missing.
    // Lookups run in the order listed and stop at the first absent view.
    missingId: {
      id = ViewIds.all_lesson;
      LinearLayout allLesson = ViewBindings.findChildViewById(rootView, id);
      if (allLesson == null) {
        break missingId;
      }

      id = ViewIds.all_lesson_duration;
      TextView allLessonDuration = ViewBindings.findChildViewById(rootView, id);
      if (allLessonDuration == null) {
        break missingId;
      }

      id = ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.important_lesson;
      LinearLayout importantLesson = ViewBindings.findChildViewById(rootView, id);
      if (importantLesson == null) {
        break missingId;
      }

      id = ViewIds.important_lesson_duration;
      TextView importantLessonDuration = ViewBindings.findChildViewById(rootView, id);
      if (importantLessonDuration == null) {
        break missingId;
      }

      id = ViewIds.node_layout;
      LinearLayout nodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (nodeLayout == null) {
        break missingId;
      }

      id = ViewIds.node_list;
      PullToRefreshRecyclerView nodeList = ViewBindings.findChildViewById(rootView, id);
      if (nodeList == null) {
        break missingId;
      }

      id = ViewIds.node_title;
      TextView nodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nodeTitle == null) {
        break missingId;
      }

      id = ViewIds.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new LayoutChooseStudyDialogBinding((LinearLayout) rootView, allLesson, allLessonDuration, close, importantLesson, importantLessonDuration, nodeLayout, nodeList, nodeTitle, progress);
    }
    // Turns the numeric id into its full resource name, so the message shows the name of the first
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
