/*
 * Binds item_dialog_quizzes_p, a LinearLayout holding two TextViews found under item_quizz_title
 * and item_quizz_status. inflate creates the view and bind checks both ids, throwing if either is
 * missing.
 */
package com.zenvetia.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds item_dialog_quizzes_p.
 */
public final class ItemDialogQuizzesPBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemQuizzTitle;

  @NonNull
  public final TextView itemQuizzStatus;

  private ItemDialogQuizzesPBinding(@NonNull LinearLayout rootView, @NonNull TextView itemQuizzTitle, @NonNull TextView itemQuizzStatus) {
    this.rootView = rootView;
    this.itemQuizzTitle = itemQuizzTitle;
    this.itemQuizzStatus = itemQuizzStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogQuizzesPBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogQuizzesPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with false still returns the inflated root, not the parent, which is what
    // bind needs.
    View root = inflater.inflate(LayoutIds.item_dialog_quizzes_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogQuizzesPBinding bind(@NonNull View rootView) {
    int id;
    // If item_quizz_title is absent, id keeps that value and item_quizz_status is never searched.
    missingId: {
      id = ViewIds.item_quizz_title;
      TextView itemQuizzTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemQuizzTitle == null) {
        break missingId;
      }

      id = ViewIds.item_quizz_status;
      TextView itemQuizzStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemQuizzStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemDialogQuizzesPBinding((LinearLayout) rootView, itemQuizzTitle, itemQuizzStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
