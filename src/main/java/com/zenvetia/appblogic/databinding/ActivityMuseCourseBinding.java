/*
 * Binds activity_muse_course to typed fields. Both inflate overloads inflate it and call bind,
 * which looks up seven plain views and two included layouts below a LinearLayout root. The
 * includes under vip_layout and floating_window are wrapped in LayoutMuseVipBinding and
 * LayoutMuseFloatingWindowBinding, so their inner views are reached through those objects. Lookups
 * run in a fixed order, and the first missing id makes bind throw instead of returning a binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.appblogic.databinding.LayoutMuseFloatingWindowBinding;
import com.zenvetia.appblogic.databinding.LayoutMuseVipBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityMuseCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView courseInfoText;

  @NonNull
  public final TextView introText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the include under vip_layout. Its own views live in that object, not as
   * fields here.
   */
  @NonNull
  public final LayoutMuseVipBinding vipLayout;

  @NonNull
  public final LayoutMuseFloatingWindowBinding floatingWindow;

  /**
   * Called only from bind after every lookup has succeeded, so all nine public fields are
   * non-null.
   */
  private ActivityMuseCourseBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView backButton, @NonNull SimpleDraweeView coverImage, @NonNull TextView titleText, @NonNull TextView courseInfoText, @NonNull TextView introText, @NonNull RecyclerView recyclerView, @NonNull LayoutMuseVipBinding vipLayout, @NonNull LayoutMuseFloatingWindowBinding floatingWindow) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.courseInfoText = courseInfoText;
    this.introText = introText;
    this.recyclerView = recyclerView;
    this.vipLayout = vipLayout;
    this.floatingWindow = floatingWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMuseCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it after an
   * inflate that does not attach.
   */
  @NonNull
  public static ActivityMuseCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_muse_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMuseCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.app_bar_layout;
      // findChildViewById is generic, so the AppBarLayout cast happens on this assignment. A view
      // of another class here throws ClassCastException rather than the missing-id error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.cover_image;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.course_info_text;
      TextView courseInfoText = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoText == null) {
        break missingId;
      }

      id = ViewIds.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.vip_layout;
      // Kept as a plain View until the null check passes, since the nested bind is only given a
      // view that was actually found.
      View vipLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (vipLayoutView == null) {
        break missingId;
      }
      // Runs only after all seven plain lookups have succeeded, so a missing cover_image, for
      // example, is reported before the included layouts are ever bound.
      LayoutMuseVipBinding vipLayout = LayoutMuseVipBinding.bind(vipLayoutView);

      id = ViewIds.floating_window;
      View floatingWindowView = ViewBindings.findChildViewById(rootView, id);
      if (floatingWindowView == null) {
        break missingId;
      }
      // This is the last lookup, so floating_window is named in the error only when everything
      // checked before it was found.
      LayoutMuseFloatingWindowBinding floatingWindow = LayoutMuseFloatingWindowBinding.bind(floatingWindowView);

      // The cast requires a LinearLayout top element.
      return new ActivityMuseCourseBinding((LinearLayout) rootView, appBarLayout, backButton, coverImage, titleText, courseInfoText, introText, recyclerView, vipLayout, floatingWindow);
    }
    // Reached only by a break. getResourceName gives the id's package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
