/*
 * Binds the bf_dialog_evaluationn_teacher layout: a LinearLayout root holding a close ImageView, a
 * StarBar, a tip TextView, a RecyclerView, an EditText and a submit TextView. inflate creates the
 * tree, and bind looks up the six children in that order. bind returns a holder only when all are
 * present and otherwise throws with the first missing ID.
 */
package com.zenvetia.bf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvetia.bf.view.StarBar;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout bf_dialog_evaluationn_teacher.
 */
public final class BfDialogEvaluationnTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final StarBar starRating;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText editEvaluate;

  @NonNull
  public final TextView submitButton;

  /**
   * Only bind calls this, with every argument already checked for null.
   */
  private BfDialogEvaluationnTeacherBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull StarBar starRating, @NonNull TextView tipText, @NonNull RecyclerView recyclerView, @NonNull EditText editEvaluate, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.starRating = starRating;
    this.tipText = tipText;
    this.recyclerView = recyclerView;
    this.editEvaluate = editEvaluate;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfDialogEvaluationnTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfDialogEvaluationnTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root without attaching it.
    // Attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.bf_dialog_evaluationn_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfDialogEvaluationnTeacherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.star_rating;
      // The target type comes from the variable, so the view with ID star_rating must be a StarBar
      // or a subclass, or this assignment throws ClassCastException.
      StarBar starRating = ViewBindings.findChildViewById(rootView, id);
      if (starRating == null) {
        break missingId;
      }

      id = ViewIds.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      // Only the reference is captured; nothing here sets an adapter on the RecyclerView.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.edit_evaluate;
      EditText editEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (editEvaluate == null) {
        break missingId;
      }

      id = ViewIds.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // A root element that is not a LinearLayout makes this cast throw even though all six
      // children were found.
      return new BfDialogEvaluationnTeacherBinding((LinearLayout) rootView, closeButton, starRating, tipText, recyclerView, editEvaluate, submitButton);
    }
    // If close_button, star_rating and tip_text are found but recycler_view is not, id holds
    // recycler_view and the message reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
