/*
 * Binds the item_evaluation_suggestion layout: a ConstraintLayout root holding a RecyclerView and
 * a text view. Either inflate overload builds the view tree and passes the root to bind. bind
 * looks up each required child by id and creates the binding only when all of them are found.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class ItemEvaluationSuggestionBinding implements ViewBinding {
  @NonNull

  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSecond;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemEvaluationSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSecond, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rvSecond = rvSecond;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout parameters.
    // Attaching happens afterwards through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_evaluation_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a break leaves the block with id still holding the id that
    // failed. For example, if rv_second is found but tv_title is absent, id ends as tv_title and
    // the error names it.
    missingId: {
      id = ViewIds.rv_second;
      RecyclerView rvSecond = ViewBindings.findChildViewById(rootView, id);
      if (rvSecond == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ItemEvaluationSuggestionBinding((ConstraintLayout) rootView, rvSecond, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
