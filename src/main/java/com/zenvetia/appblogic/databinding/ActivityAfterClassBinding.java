/*
 * Gives typed access to the views of the after-class layout, including a nested binding for an
 * inner layout. The inflate overloads expand the layout resource and pass its root to bind. bind
 * checks thirteen child ids in a fixed order, builds the nested binding from one of them, and
 * either returns the binding or throws, naming the first missing id. Callers get the root, the
 * nested binding, the back button, the image, and the bbs and title texts.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityAfterClassBinding implements ViewBinding {
  /**
   * bind casts the incoming view to LinearLayout, so the layout's root must be that type or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by AfterClassLayoutBinding.bind from the view with the after_class_layout id, so it
   * wraps that child's own views rather than standing for a single view.
   */
  @NonNull
  public final AfterClassLayoutBinding afterClassLayout;

  /**
   * Image view with the back_btn id.
   */
  @NonNull
  public final ImageView backBtn;

  /**
   * Fresco drawee view for the iv_img id; it is found and stored like any other view, with nothing
   * loaded into it here.
   */
  @NonNull
  public final SimpleDraweeView ivImg;

  @NonNull
  public final TextView tvBbs;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes all thirteen views and the nested binding that bind found, but keeps only five of them
   * besides the root.
   */
  private ActivityAfterClassBinding(@NonNull LinearLayout rootView,
      @NonNull AfterClassLayoutBinding afterClassLayout, @NonNull AppBarLayout appBar,
      @NonNull ImageView backBtn, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout fragmentLayout, @NonNull SimpleDraweeView ivImg,
      @NonNull View line, @NonNull View line1, @NonNull View tabLine,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvBbs,
      @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.afterClassLayout = afterClassLayout;
    this.backBtn = backBtn;
    this.ivImg = ivImg;
    this.tvBbs = tvBbs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterClassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request; a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.activity_after_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAfterClassBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still holding the view that was missing, so
    // the exception below reports the first absent id in this order, starting with
    // after_class_layout.
    missingId: {
      id = ViewIds.after_class_layout;
      View afterClassLayout = ViewBindings.findChildViewById(rootView, id);
      if (afterClassLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so if it throws, the app_bar and later
      // lookups never run.
      AfterClassLayoutBinding binding_afterClassLayout = AfterClassLayoutBinding.bind(afterClassLayout);

      id = ViewIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = ViewIds.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = ViewIds.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_img;
      SimpleDraweeView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ViewIds.tab_line;
      View tabLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLine == null) {
        break missingId;
      }

      // The collapsing toolbar is only checked for here; the constructor does not store it.
      id = ViewIds.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_bbs;
      TextView tvBbs = ViewBindings.findChildViewById(rootView, id);
      if (tvBbs == null) {
        break missingId;
      }

      id = ViewIds.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast matches the root type declared
      // by getRoot.
      return new ActivityAfterClassBinding((LinearLayout) rootView, binding_afterClassLayout,
          appBar, backBtn, coordinatorLayout, fragmentLayout, ivImg, line, line1, tabLine,
          toolbarLayout, tvBbs, tvDetail, tvTitle);
    }
    // Converts the numeric id into its resource name so the message is readable; an id unknown to
    // the resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
