/*
 * Binds the views of the painting main layout, whose root is a ConstraintLayout. Under the root
 * are a footprint button, a category row, a search area, a refresh layout, a footer and two
 * recycler views. The inflate overloads inflate the layout and pass the root to bind. bind finds
 * the seven children by id in a fixed order. It then builds the binding or throws with the
 * resource name of the first missing id. Unlike the refresh-rooted bindings, the refresh layout
 * here, layoutSmart, is a child found by id and not the root.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentNewPaintingMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView footprintButton;

  @NonNull
  public final LinearLayoutCompat layoutCategory;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final SmartRefreshLayout layoutSmart;

  @NonNull
  public final RecyclerView recyclerCategory;

  @NonNull
  public final RecyclerView recyclerPainting;

  private FragmentNewPaintingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView footprintButton, @NonNull ClassicsFooter footer,
      @NonNull LinearLayoutCompat layoutCategory, @NonNull ConstraintLayout layoutSearch,
      @NonNull SmartRefreshLayout layoutSmart, @NonNull RecyclerView recyclerCategory,
      @NonNull RecyclerView recyclerPainting) {
    this.rootView = rootView;
    this.footprintButton = footprintButton;
    this.layoutCategory = layoutCategory;
    this.layoutSearch = layoutSearch;
    this.layoutSmart = layoutSmart;
    this.recyclerCategory = recyclerCategory;
    this.recyclerPainting = recyclerPainting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPaintingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPaintingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets layout params for it. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.fragment_new_painting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPaintingMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in the order btn_footprint, footer, layout_category, layout_search,
      // layout_smart, recycler_category, recycler_painting. The first null breaks out with id left
      // at that value.
      id = ViewIds.btn_footprint;
      TextView footprintButton = ViewBindings.findChildViewById(rootView, id);
      if (footprintButton == null) {
        break missingId;
      }

      id = ViewIds.footer;
      // The footer is only checked for presence, so a layout without it fails at bind.
      ClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.layout_category;
      LinearLayoutCompat layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = ViewIds.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      // Found by id like the other children, so layoutSmart is a separate view from the
      // ConstraintLayout root.
      id = ViewIds.layout_smart;
      SmartRefreshLayout layoutSmart = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmart == null) {
        break missingId;
      }

      id = ViewIds.recycler_category;
      RecyclerView recyclerCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategory == null) {
        break missingId;
      }

      id = ViewIds.recycler_painting;
      RecyclerView recyclerPainting = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPainting == null) {
        break missingId;
      }

      // The root is cast here only after all seven children are found. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, not earlier.
      return new FragmentNewPaintingMainBinding((ConstraintLayout) rootView, footprintButton,
          footer, layoutCategory, layoutSearch, layoutSmart, recyclerCategory, recyclerPainting);
    }
    // id is the first failed lookup. For instance, if layout_search and both recycler views are
    // missing, the message names only layout_search, since the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
