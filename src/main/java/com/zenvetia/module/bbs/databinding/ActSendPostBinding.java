/*
 * Binds the act_send_post layout to typed view fields. inflate builds the view tree and delegates
 * to bind, which checks fourteen ids under the root in a fixed order. bind also wraps the one
 * included layout in an ActSendImgWarnBinding. The private constructor runs only after every id
 * resolves, and it keeps the root plus ten views as public fields. It drops courseDate,
 * courseTeacher, titleText and toolbar. The first id that fails to resolve ends bind with a
 * NullPointerException naming it.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActSendPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from ViewIds.send_course_date_value. The neighbouring send_course_date view must exist
   * for bind to succeed but is not kept.
   */
  @NonNull
  public final AppCompatTextView courseDateValue;

  /**
   * Binding for the include at ViewIds.send_course_imgs_warn. The field keeps the id's name here,
   * while the other send bindings call the same include imgsWarnInclude.
   */
  @NonNull
  public final ActSendImgWarnBinding sendCourseImgsWarn;

  @NonNull
  public final AppCompatTextView courseName;

  @NonNull
  public final AppCompatTextView courseTeacherValue;

  /**
   * Bound from ViewIds.send_for_everyone, the same id that ActSendTopicBinding uses for its field
   * of this name.
   */
  @NonNull
  public final AppCompatCheckBox forEveryoneCheckBox;

  @NonNull
  public final RecyclerView sendPostImgs;

  @NonNull
  public final AppCompatEditText sendPostInput;

  @NonNull
  public final AppCompatTextView postInputCount;

  @NonNull
  public final ImageView backButton;

  /**
   * Bound from ViewIds.send_post_title_submit. The sibling send bindings expose this id as
   * submitText instead.
   */
  @NonNull
  public final TextView submitButton;

  /**
   * Parameters follow bind's lookup order, which sorts the ids by name. A new view has to be added
   * here and in the new call at the end of bind at the same position.
   */
  private ActSendPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView courseDate, @NonNull AppCompatTextView courseDateValue,
      @NonNull ActSendImgWarnBinding sendCourseImgsWarn, @NonNull AppCompatTextView courseName,
      @NonNull AppCompatTextView courseTeacher, @NonNull AppCompatTextView courseTeacherValue,
      @NonNull AppCompatCheckBox forEveryoneCheckBox, @NonNull RecyclerView sendPostImgs,
      @NonNull AppCompatEditText sendPostInput, @NonNull AppCompatTextView postInputCount,
      @NonNull ImageView backButton, @NonNull TextView submitButton, @NonNull TextView titleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.courseDateValue = courseDateValue;
    this.sendCourseImgsWarn = sendCourseImgsWarn;
    this.courseName = courseName;
    this.courseTeacherValue = courseTeacherValue;
    this.forEveryoneCheckBox = forEveryoneCheckBox;
    this.sendPostImgs = sendPostImgs;
    this.sendPostInput = sendPostInput;
    this.postInputCount = postInputCount;
    this.backButton = backButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSendPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards means bind is always handed the layout's own
    // root, never the parent.
    View root = inflater.inflate(LayoutIds.act_send_post, parent, false);
    // This branch calls addView on parent, so callers must supply one whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSendPostBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookup order only decides which id is reported. With both send_course_name and
    // send_post_input missing, id still holds send_course_name when the block is left.
    missingId: {
      id = ViewIds.send_course_date;
      AppCompatTextView courseDate = ViewBindings.findChildViewById(rootView, id);
      if (courseDate == null) {
        break missingId;
      }

      id = ViewIds.send_course_date_value;
      AppCompatTextView courseDateValue = ViewBindings.findChildViewById(rootView, id);
      if (courseDateValue == null) {
        break missingId;
      }

      id = ViewIds.send_course_imgs_warn;
      View sendCourseImgsWarn = ViewBindings.findChildViewById(rootView, id);
      if (sendCourseImgsWarn == null) {
        break missingId;
      }
      // The include's root is wrapped here, before send_course_name is looked up, so its inner
      // lookups happen first.
      ActSendImgWarnBinding binding_sendCourseImgsWarn = ActSendImgWarnBinding.bind(sendCourseImgsWarn);

      id = ViewIds.send_course_name;
      AppCompatTextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = ViewIds.send_course_teacher;
      AppCompatTextView courseTeacher = ViewBindings.findChildViewById(rootView, id);
      if (courseTeacher == null) {
        break missingId;
      }

      id = ViewIds.send_course_teacher_value;
      AppCompatTextView courseTeacherValue = ViewBindings.findChildViewById(rootView, id);
      if (courseTeacherValue == null) {
        break missingId;
      }

      id = ViewIds.send_for_everyone;
      AppCompatCheckBox forEveryoneCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (forEveryoneCheckBox == null) {
        break missingId;
      }

      id = ViewIds.send_post_imgs;
      RecyclerView sendPostImgs = ViewBindings.findChildViewById(rootView, id);
      if (sendPostImgs == null) {
        break missingId;
      }

      id = ViewIds.send_post_input;
      AppCompatEditText sendPostInput = ViewBindings.findChildViewById(rootView, id);
      if (sendPostInput == null) {
        break missingId;
      }

      id = ViewIds.send_post_input_count;
      AppCompatTextView postInputCount = ViewBindings.findChildViewById(rootView, id);
      if (postInputCount == null) {
        break missingId;
      }

      id = ViewIds.send_post_title_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.send_post_title_submit;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.send_post_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast means bind(View) accepts only a ConstraintLayout root that contains all fourteen
      // ids.
      return new ActSendPostBinding((ConstraintLayout) rootView, courseDate, courseDateValue,
          binding_sendCourseImgsWarn, courseName, courseTeacher, courseTeacherValue,
          forEveryoneCheckBox, sendPostImgs, sendPostInput, postInputCount, backButton, submitButton,
          titleText, toolbar);
    }
    // This line is reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
