/*
 * Wraps the evaluation layout: a root LinearLayout with four TextViews, a ProgressBar and an
 * androidx ViewPager. inflate creates the tree without attaching it, adds it to the parent only on
 * request, and passes the root to bind. bind resolves all six children by id in field order and
 * fails on the first one absent, so a returned binding always holds every view.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityEvaluationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCurrentCount;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * The androidx.viewpager ViewPager type; a view with this id of any other class makes bind throw
   * ClassCastException at the typed lookup.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only by bind once all six lookups have succeeded.
   */
  private ActivityEvaluationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext, @NonNull TextView btnPrevious, @NonNull ProgressBar progressBar, @NonNull TextView tvCurrentCount, @NonNull TextView tvTotalCount, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.progressBar = progressBar;
    this.tvCurrentCount = tvCurrentCount;
    this.tvTotalCount = tvTotalCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and LayoutInflater ignores its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root, which bind needs; attaching
    // happens below.
    View root = inflater.inflate(LayoutIds.activity_evaluation, parent, false);
    // Requires a non-null parent when true; a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluationBinding bind(@NonNull View rootView) {
    // Tracks the id being tried so the error path can name it.
    int id;
    missingId: {
      // Order matters only for the error: the first absent id is the one reported, for example
      // btn_next before view_pager.
      id = ViewIds.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ViewIds.btn_previous;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tv_current_count;
      TextView tvCurrentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCount == null) {
        break missingId;
      }

      id = ViewIds.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All six views were found; the cast needs the root to be a LinearLayout.
      return new ActivityEvaluationBinding((LinearLayout) rootView, btnNext, btnPrevious, progressBar, tvCurrentCount, tvTotalCount, viewPager);
    }
    // Builds the error message from the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
