/*
 * Gives typed access to the views of the act_send_info layout. It holds the root ConstraintLayout,
 * two nested bindings for included layouts, and direct references to its form, list and title-bar
 * views. Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * required id in a fixed alphabetical order and stops at the first one that is missing. A full set
 * of views goes to the private constructor, which keeps only some of them as fields; a gap makes
 * bind throw with the missing id's resource name.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActSendInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included layout found under ViewIds.act_send_cate_include; its inner views are
   * reached through this object, not through fields here.
   */
  @NonNull
  public final ActSendCateBinding cateInclude;

  /**
   * Binding for the included layout at ViewIds.send_course_imgs_warn, the same id that
   * ActSendPostBinding and ActSendTopicBinding wrap.
   */
  @NonNull
  public final ActSendImgWarnBinding imgsWarnInclude;

  @NonNull
  public final AppCompatEditText sendInfoName;

  /**
   * Bound from ViewIds.send_info_original, so the field name and the layout id differ.
   */
  @NonNull
  public final AppCompatCheckBox originalCheckBox;

  @NonNull
  public final RecyclerView sendPostImgs;

  @NonNull
  public final AppCompatEditText sendPostInput;

  @NonNull
  public final AppCompatTextView postInputCount;

  /**
   * Bound from ViewIds.send_post_title_back. submitText and titleText come from
   * send_post_title_submit and send_post_title_text in the same way.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView titleText;

  /**
   * divisionView, scrollView and toolbar are passed in but not stored. The layout must
   * still contain them or bind fails, yet they are not reachable through this binding.
   */
  private ActSendInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActSendCateBinding cateInclude, @NonNull ActSendImgWarnBinding imgsWarnInclude,
      @NonNull View divisionView, @NonNull AppCompatEditText sendInfoName,
      @NonNull AppCompatCheckBox originalCheckBox, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView sendPostImgs, @NonNull AppCompatEditText sendPostInput,
      @NonNull AppCompatTextView postInputCount, @NonNull ImageView backButton,
      @NonNull TextView submitText, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cateInclude = cateInclude;
    this.imgsWarnInclude = imgsWarnInclude;
    this.sendInfoName = sendInfoName;
    this.originalCheckBox = originalCheckBox;
    this.sendPostImgs = sendPostImgs;
    this.sendPostInput = sendPostInput;
    this.postInputCount = postInputCount;
    this.backButton = backButton;
    this.submitText = submitText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same ConstraintLayout that bind cast, so it is the view to attach or set as
    // content.
    return rootView;
  }

  @NonNull
  public static ActSendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false. A given parent only supplies LayoutParams, and attaching is
    // done below so that bind receives the inflated root rather than the parent that inflate
    // returns when it attaches.
    View root = inflater.inflate(LayoutIds.act_send_info, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSendInfoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before it breaks out on null, so the throw below sees the first missing
    // view in lookup order. For example, if send_info_name and toolbar are both absent, only
    // send_info_name is reported.
    missingId: {
      id = ViewIds.act_send_cate_include;
      View cateInclude = ViewBindings.findChildViewById(rootView, id);
      if (cateInclude == null) {
        break missingId;
      }
      // The include is bound at once, so its inner lookups run before any later id in this layout
      // is checked.
      ActSendCateBinding binding_cateInclude = ActSendCateBinding.bind(cateInclude);

      id = ViewIds.send_course_imgs_warn;
      View imgsWarnInclude = ViewBindings.findChildViewById(rootView, id);
      if (imgsWarnInclude == null) {
        break missingId;
      }
      ActSendImgWarnBinding binding_imgsWarnInclude = ActSendImgWarnBinding.bind(imgsWarnInclude);

      id = ViewIds.send_info_division;
      View divisionView = ViewBindings.findChildViewById(rootView, id);
      if (divisionView == null) {
        break missingId;
      }

      id = ViewIds.send_info_name;
      AppCompatEditText sendInfoName = ViewBindings.findChildViewById(rootView, id);
      if (sendInfoName == null) {
        break missingId;
      }

      id = ViewIds.send_info_original;
      AppCompatCheckBox originalCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (originalCheckBox == null) {
        break missingId;
      }

      id = ViewIds.send_info_scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActSendInfoBinding((ConstraintLayout) rootView, binding_cateInclude,
          binding_imgsWarnInclude, divisionView, sendInfoName, originalCheckBox, scrollView,
          sendPostImgs, sendPostInput, postInputCount, backButton, submitText, titleText, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Code that calls bind or inflate sees a missing view as a NullPointerException carrying this
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
