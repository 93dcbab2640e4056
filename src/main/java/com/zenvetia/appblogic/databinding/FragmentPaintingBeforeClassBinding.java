/*
 * Holds the two views of fragment_painting_before_class, a TextView and a RecyclerView, under a
 * LinearLayout root. inflate creates the tree and hands it to bind. bind resolves both views by
 * ID, in order, and throws on the first one it cannot find.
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


/**
 * Binds fragment_painting_before_class.
 */
public final class FragmentPaintingBeforeClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final RecyclerView paintingList;

  private FragmentPaintingBeforeClassBinding(@NonNull LinearLayout rootView, @NonNull TextView moreButton, @NonNull RecyclerView paintingList) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.paintingList = paintingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaintingBeforeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaintingBeforeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(LayoutIds.fragment_painting_before_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaintingBeforeClassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so the failure path below can name the missing view.
      id = ViewIds.more_button;
      // findChildViewById is generic; the declared type decides the cast, and a view of another
      // class there throws ClassCastException.
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = ViewIds.painting_list;
      RecyclerView paintingList = ViewBindings.findChildViewById(rootView, id);
      if (paintingList == null) {
        break missingId;
      }

      // The root itself is not looked up, only cast, so it must be a LinearLayout.
      return new FragmentPaintingBeforeClassBinding((LinearLayout) rootView, moreButton, paintingList);
    }
    // Reached only through a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
