/*
 * Gives typed access to the learn label layout: a notice and a change text view, an ADView, a
 * content LinearLayout, two RecyclerViews for courses and items, and an empty-state text view.
 * bind resolves the seven children in that order, exits at the first one missing and reports that
 * id. It builds the binding only when every lookup succeeds. Both inflate overloads inflate the
 * layout and then call bind. Nothing here decides whether the lists or the empty view is visible.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.calligraphy.ui.bbs.advertise.ADView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds learn_label_fragment.
 */
public final class LearnLabelFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final ADView adView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView courseRv;

  /**
   * A second RecyclerView, distinct from courseRv; the two are told apart only by id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  private LearnLabelFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView notice, @NonNull TextView tvChange, @NonNull ADView adView, @NonNull LinearLayout contentLayout, @NonNull RecyclerView courseRv, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.notice = notice;
    this.tvChange = tvChange;
    this.adView = adView;
    this.contentLayout = contentLayout;
    this.courseRv = courseRv;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnLabelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnLabelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent supplying layout params only; a true attachToParent needs
    // parent non-null for addView.
    View root = inflater.inflate(LayoutIds.learn_label_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnLabelFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = ViewIds.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = ViewIds.ad_view;
      // The view under ad_view must be an ADView, or this assignment throws a ClassCastException
      // before later ids are looked up.
      ADView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.course_rv;
      RecyclerView courseRv = ViewBindings.findChildViewById(rootView, id);
      if (courseRv == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Example: if everything up to recycler_view resolves but empty_view does not, id is
      // empty_view when the block exits, so the exception names it.
      id = ViewIds.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // All seven children passed the null checks by this point, so each public field is non-null.
      return new LearnLabelFragmentBinding((LinearLayout) rootView, notice, tvChange, adView, contentLayout, courseRv, recyclerView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
