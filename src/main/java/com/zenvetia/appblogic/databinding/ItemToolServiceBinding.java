/*
 * Binds the item_tool_service layout, exposing ten child views as public final fields next to its
 * ConstraintLayout root: an edit RelativeLayout, two plain Views, a RecyclerView and six
 * TextViews. inflate and inflateAttached inflate the layout and both end in bind. bind resolves
 * every child by id in a fixed order and builds the binding only when all ten are found. A failed
 * lookup ends the search at once and raises NullPointerException naming that view's resource, so
 * no partly filled binding is built.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemToolServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RelativeLayout editLayout;

  /**
   * line1 and line2 are typed as plain View, so bind accepts a view of any class for those two
   * ids.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView toolRv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvHighestNum;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ItemToolServiceBinding(@NonNull ConstraintLayout root,
      @NonNull RelativeLayout editLayout, @NonNull View line1, @NonNull View line2,
      @NonNull RecyclerView toolRv, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvEdit, @NonNull TextView tvHighestNum, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.editLayout = editLayout;
    this.line1 = line1;
    this.line2 = line2;
    this.toolRv = toolRv;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEdit = tvEdit;
    this.tvHighestNum = tvHighestNum;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemToolServiceBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; attaching happens only
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_tool_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolServiceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all ten checks one exit: each break skips the constructor and falls
    // through to the error path with id still set to the view just tried. For example, if
    // tv_confirm is absent, the lookups from edit_layout through tv_cancel succeed, id becomes
    // tv_confirm, findChildViewById returns null, and the exception reports tv_confirm's resource
    // name.
    missingId: {
      id = ViewIds.edit_layout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = ViewIds.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ViewIds.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = ViewIds.tool_rv;
      // findChildViewById searches only the descendants of rootView, not rootView itself. Its
      // generic result is cast at this assignment, so a view of another class carrying this id
      // fails here with ClassCastException.
      RecyclerView toolRv = ViewBindings.findChildViewById(rootView, id);
      if (toolRv == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = ViewIds.tv_highest_num;
      TextView tvHighestNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestNum == null) {
        break missingId;
      }

      id = ViewIds.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemToolServiceBinding((ConstraintLayout) rootView, editLayout, line1, line2,
          toolRv, tvCancel, tvConfirm, tvEdit, tvHighestNum, tvTips, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemToolServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is never attached.
    return inflateAttached(inflater, null, false);
  }
}
