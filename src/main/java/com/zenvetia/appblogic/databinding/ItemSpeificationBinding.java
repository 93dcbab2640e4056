package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binds a specification row with a ConstraintLayout root and two text children, exposed as info
 * and tip. inflateAndAttach inflates the layout, optionally adds it to a parent, and passes it to
 * bind. bind looks up tv_speificatoin_info and then tv_speificatoin_tip, and throws a
 * NullPointerException naming the first one absent.
 */
public final class ItemSpeificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView tip;

  private ItemSpeificationBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView info,
      @NonNull TextView tip) {
    this.rootLayout = rootLayout;
    this.info = info;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSpeificationBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewRoot, boolean attachToViewRoot) {
    // attachToRoot false leaves attaching to addView below. That call needs a non-null viewRoot
    // when attachToViewRoot is true.
    View root_view = inflater.inflate(LayoutIds.item_speification, viewRoot, false);
    if (attachToViewRoot) {
      viewRoot.addView(root_view);
    }
    return bind(root_view);
  }

  @NonNull
  public static ItemSpeificationBinding bind(@NonNull View rootView) {
    // id records the current lookup, so a missing info view is reported before the tip view is
    // ever searched for.
    int id;
    missingId: {
      id = ViewIds.tv_speificatoin_info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = ViewIds.tv_speificatoin_tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after both text views are found, so a root of
      // another type fails here with ClassCastException.
      return new ItemSpeificationBinding((ConstraintLayout) rootView, info, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSpeificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
