/*
 * Gives typed access to the picture title bar's back button and title text. The inflate overloads
 * read the layout, attach it to a parent only on request and pass the root to bind. bind finds
 * each child by id below that root and builds the binding, and it can also be used on a view
 * inflated elsewhere.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout_pic_title_bar.
 */
public final class LayoutPicTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  private LayoutPicTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPicTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPicTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching, so the parent only supplies layout
    // params and the view is added at most once, below.
    View root = inflater.inflate(LayoutIds.layout_pic_title_bar, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPicTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first view not found, which
    // the exception message after the block names.
    missingId: {
      id = ViewIds.iv_title_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.tv_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutPicTitleBarBinding((ConstraintLayout) rootView, backButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
