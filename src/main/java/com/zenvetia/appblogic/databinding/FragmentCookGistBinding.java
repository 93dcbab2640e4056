package com.zenvetia.appblogic.databinding;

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

public final class FragmentCookGistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is distinct from the root even though both are LinearLayouts, because bind finds it
   * among rootView's children, not as rootView itself.
   */
  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final TextView tvNext;

  private FragmentCookGistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPoints, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.llPoints = llPoints;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCookGistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCookGistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_cook_gist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCookGistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ll_points;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      // tv_next is checked after ll_points, so when both are missing the error names ll_points.
      id = ViewIds.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException even
      // though both children were found.
      return new FragmentCookGistBinding((LinearLayout) rootView, llPoints, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
