/*
 * Wraps the inflated fragment_food_recommend layout and exposes five of its views: a container,
 * two RecyclerViews and two TextViews. inflate builds the view tree and then calls bind, which
 * resolves each view by ID in a fixed order. bind either returns a binding with every field filled
 * or throws. The fields are final and assigned only in the private constructor, so a binding never
 * holds a null view.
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

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentFoodRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View matchContainer;

  @NonNull
  public final RecyclerView rvMatch;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvMatchChange;

  @NonNull
  public final TextView tvRecommendChange;

  private FragmentFoodRecommendBinding(@NonNull LinearLayout rootView, @NonNull View matchContainer, @NonNull RecyclerView rvMatch, @NonNull RecyclerView rvRecommend, @NonNull TextView tvMatchChange, @NonNull TextView tvRecommendChange) {
    this.rootView = rootView;
    this.matchContainer = matchContainer;
    this.rvMatch = rvMatch;
    this.rvRecommend = rvRecommend;
    this.tvMatchChange = tvMatchChange;
    this.tvRecommendChange = tvRecommendChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root the parent's layout params.
    // Adding it afterwards only when asked keeps one code path for both cases.
    View root = inflater.inflate(LayoutIds.fragment_food_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order and stop at the first miss. If several views are absent,
      // only the first in this sequence is reported.
      id = ViewIds.match_container;
      // findChildViewById searches the children of rootView; when rootView is not a ViewGroup it
      // returns null, so the first ID is reported.
      View matchContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchContainer == null) {
        break missingId;
      }

      id = ViewIds.rv_match;
      RecyclerView rvMatch = ViewBindings.findChildViewById(rootView, id);
      if (rvMatch == null) {
        break missingId;
      }

      id = ViewIds.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = ViewIds.tv_match_change;
      TextView tvMatchChange = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchChange == null) {
        break missingId;
      }

      id = ViewIds.tv_recommend_change;
      TextView tvRecommendChange = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendChange == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the arguments must stay in the constructor's
      // parameter order.
      return new FragmentFoodRecommendBinding((LinearLayout) rootView, matchContainer, rvMatch, rvRecommend, tvMatchChange, tvRecommendChange);
    }
    // id still holds the ID whose lookup returned null when the block was left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
