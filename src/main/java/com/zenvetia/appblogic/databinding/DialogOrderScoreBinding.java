/*
 * Maps the dialog_order_score layout onto twelve typed references: a LinearLayout root, three
 * nested LinearLayouts and eight TextViews. inflate creates the view tree and hands its root to
 * bind, which resolves the eleven child ids one by one in declaration order. The first id that
 * resolves to nothing stops the search and becomes the subject of the thrown exception. Otherwise
 * the private constructor stores every reference in final fields, so a binding never holds a null
 * view.
 */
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

public final class DialogOrderScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final LinearLayout clScore;

  @NonNull
  public final TextView tvScoreInfo;

  @NonNull
  public final TextView tvRuler;

  @NonNull
  public final LinearLayout layoutUseScore;

  @NonNull
  public final TextView layoutNoScore;

  @NonNull
  public final TextView tvGoIntegral;

  @NonNull
  public final LinearLayout clRuler;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogOrderScoreBinding(@NonNull LinearLayout rootView, @NonNull TextView ivClose, @NonNull LinearLayout clScore, @NonNull TextView tvScoreInfo, @NonNull TextView tvRuler, @NonNull LinearLayout layoutUseScore, @NonNull TextView layoutNoScore, @NonNull TextView tvGoIntegral, @NonNull LinearLayout clRuler, @NonNull TextView ivBack, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.clScore = clScore;
    this.tvScoreInfo = tvScoreInfo;
    this.tvRuler = tvRuler;
    this.layoutUseScore = layoutUseScore;
    this.layoutNoScore = layoutNoScore;
    this.tvGoIntegral = tvGoIntegral;
    this.clRuler = clRuler;
    this.ivBack = ivBack;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach, so root-level
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value equal to the inflated root; with true the inflater would
    // return the parent, and bind would receive the parent instead of the layout root.
    View root = inflater.inflate(LayoutIds.dialog_order_score, parent, false);
    // The caller must pass a non-null parent when this is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order sets which id is reported: if tv_ruler and tv_confirm are both absent, the
      // first three lookups pass, id is left at tv_ruler, and the message names only that.
      id = ViewIds.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.cl_score;
      // The lookup is generic, so the found view is cast to LinearLayout on assignment; a view of
      // another class under cl_score throws ClassCastException instead of the missing-view
      // exception.
      LinearLayout clScore = ViewBindings.findChildViewById(rootView, id);
      if (clScore == null) {
        break missingId;
      }

      id = ViewIds.tv_score_info;
      TextView tvScoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_ruler;
      TextView tvRuler = ViewBindings.findChildViewById(rootView, id);
      if (tvRuler == null) {
        break missingId;
      }

      id = ViewIds.layout_use_score;
      LinearLayout layoutUseScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutUseScore == null) {
        break missingId;
      }

      id = ViewIds.layout_no_score;
      TextView layoutNoScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoScore == null) {
        break missingId;
      }

      id = ViewIds.tv_go_integral;
      TextView tvGoIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvGoIntegral == null) {
        break missingId;
      }

      id = ViewIds.cl_ruler;
      LinearLayout clRuler = ViewBindings.findChildViewById(rootView, id);
      if (clRuler == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      // The root itself must be a LinearLayout; its own id is never looked up, only its children.
      return new DialogOrderScoreBinding((LinearLayout) rootView, ivClose, clScore, tvScoreInfo, tvRuler, layoutUseScore, layoutNoScore, tvGoIntegral, clRuler, ivBack, tvCancel, tvConfirm);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
