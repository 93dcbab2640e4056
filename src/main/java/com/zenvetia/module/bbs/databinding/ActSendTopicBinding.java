/*
 * Binds the act_send_topic layout. The inflate overloads create the view tree and pass its root to
 * bind. bind resolves eleven ids under the root in name order and wraps two included layouts in
 * ActSendCateBinding and ActSendImgWarnBinding. If all are present, the private constructor stores
 * the root and nine views or nested bindings as public final fields, leaving out the scroll view
 * and the toolbar. A missing id makes bind throw a NullPointerException that names it.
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

public final class ActSendTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActSendCateBinding cateInclude;

  @NonNull
  public final ActSendImgWarnBinding imgsWarnInclude;

  /**
   * Bound from ViewIds.send_for_everyone. Unlike ActSendInfoBinding, this layout needs no
   * send_info_division, send_info_name or send_info_original views.
   */
  @NonNull
  public final AppCompatCheckBox forEveryoneCheckBox;

  /**
   * sendPostImgs, sendPostInput and postInputCount come from send_post_imgs, send_post_input and
   * send_post_input_count, the same ids that the other send layouts use.
   */
  @NonNull
  public final RecyclerView sendPostImgs;

  @NonNull
  public final AppCompatEditText sendPostInput;

  @NonNull
  public final AppCompatTextView postInputCount;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView titleText;

  /**
   * scrollView and toolbar are parameters only. bind requires them, but no field keeps them, so
   * they must be found through getRoot() if needed.
   */
  private ActSendTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActSendCateBinding cateInclude, @NonNull ActSendImgWarnBinding imgsWarnInclude,
      @NonNull AppCompatCheckBox forEveryoneCheckBox, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView sendPostImgs, @NonNull AppCompatEditText sendPostInput,
      @NonNull AppCompatTextView postInputCount, @NonNull ImageView backButton,
      @NonNull TextView submitText, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cateInclude = cateInclude;
    this.imgsWarnInclude = imgsWarnInclude;
    this.forEveryoneCheckBox = forEveryoneCheckBox;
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
    return rootView;
  }

  @NonNull
  public static ActSendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(LayoutIds.act_send_topic, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since it receives the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSendTopicBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Reaching the code after this block means a break fired. id then names the first missing
    // view; for example, send_info_scroll is reported ahead of a missing toolbar.
    missingId: {
      id = ViewIds.act_send_cate_include;
      View cateInclude = ViewBindings.findChildViewById(rootView, id);
      if (cateInclude == null) {
        break missingId;
      }
      // The category include is bound before the image-warning include is even looked up.
      ActSendCateBinding binding_cateInclude = ActSendCateBinding.bind(cateInclude);

      id = ViewIds.send_course_imgs_warn;
      View imgsWarnInclude = ViewBindings.findChildViewById(rootView, id);
      if (imgsWarnInclude == null) {
        break missingId;
      }
      ActSendImgWarnBinding binding_imgsWarnInclude = ActSendImgWarnBinding.bind(imgsWarnInclude);

      id = ViewIds.send_for_everyone;
      AppCompatCheckBox forEveryoneCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (forEveryoneCheckBox == null) {
        break missingId;
      }

      // This uses the same send_info_scroll id as ActSendInfoBinding. A layout without it fails
      // here even though this binding never exposes the view.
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActSendTopicBinding((ConstraintLayout) rootView, binding_cateInclude,
          binding_imgsWarnInclude, forEveryoneCheckBox, scrollView, sendPostImgs, sendPostInput,
          postInputCount, backButton, submitText, titleText, toolbar);
    }
    // The resource name lets the error show the missing view's id name rather than its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
