/*
 * Wraps the inflated activity_protocol_confirm layout so callers reach its ten TextViews and two
 * Buttons through typed final fields instead of repeated id lookups. Both inflate overloads end in
 * bind. bind looks each id up under the root in a fixed order, then either passes all twelve views
 * to the private constructor or throws naming the first id it could not find. The root must be a
 * LinearLayout, because bind casts it before constructing.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of the activity_protocol_confirm layout. Every lookup in bind must succeed before an
 * instance exists.
 */
public final class ActivityProtocolConfirmBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvLicenseType;

  @NonNull
  public final TextView tvLicenseId;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView periodLabel;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final Button activityProtocolConfirmBtnBack;

  @NonNull
  public final Button activityProtocolConfirmBtnConfirm;

  /**
   * Private, so bind is the only way to get an instance. It stores the references without checking
   * them, relying on bind to have done so.
   */
  private ActivityProtocolConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAttention, @NonNull TextView tvName, @NonNull TextView tvMobile, @NonNull TextView tvLicenseType, @NonNull TextView tvLicenseId, @NonNull TextView tvArea, @NonNull TextView tvCity, @NonNull TextView tvEmail, @NonNull TextView periodLabel, @NonNull TextView tvPeriod, @NonNull Button activityProtocolConfirmBtnBack, @NonNull Button activityProtocolConfirmBtnConfirm) {
    this.rootView = rootView;
    this.tvAttention = tvAttention;
    this.tvName = tvName;
    this.tvMobile = tvMobile;
    this.tvLicenseType = tvLicenseType;
    this.tvLicenseId = tvLicenseId;
    this.tvArea = tvArea;
    this.tvCity = tvCity;
    this.tvEmail = tvEmail;
    this.periodLabel = periodLabel;
    this.tvPeriod = tvPeriod;
    this.activityProtocolConfirmBtnBack = activityProtocolConfirmBtnBack;
    this.activityProtocolConfirmBtnConfirm = activityProtocolConfirmBtnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached
    // nowhere. The caller has to place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater so it can build matching layout params for the
    // root. attachToRoot stays false so the returned view is the layout root rather than the
    // parent, which is what bind needs. Attaching is left to the explicit addView below.
    View root = inflater.inflate(LayoutIds.activity_protocol_confirm, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolConfirmBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after an early break, it still holds the id that
    // failed and the message below can name it.
    int id;
    missingId: {
      id = ViewIds.tv_attention;
      // The generic result is cast to TextView at this assignment. If a view of an unrelated class
      // sits under this id, a ClassCastException is thrown here instead of reaching the null
      // check.
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = ViewIds.protocol_confirm_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.protocol_confirm_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = ViewIds.protocol_confirm_license_type;
      TextView tvLicenseType = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseType == null) {
        break missingId;
      }

      id = ViewIds.protocol_confirm_license_id;
      TextView tvLicenseId = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseId == null) {
        break missingId;
      }

      id = ViewIds.protocol_confirm_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = ViewIds.protocol_confirm_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = ViewIds.protocol_confirm_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = ViewIds.protocol_confirm_period_label;
      TextView periodLabel = ViewBindings.findChildViewById(rootView, id);
      if (periodLabel == null) {
        break missingId;
      }

      id = ViewIds.protocol_confirm_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_confirm_btn_back;
      Button activityProtocolConfirmBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolConfirmBtnBack == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_confirm_btn_confirm;
      Button activityProtocolConfirmBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolConfirmBtnConfirm == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is any other kind of
      // view. The arguments follow the constructor's positional order.
      return new ActivityProtocolConfirmBinding((LinearLayout) rootView, tvAttention, tvName, tvMobile, tvLicenseType, tvLicenseId, tvArea, tvCity, tvEmail, periodLabel, tvPeriod, activityProtocolConfirmBtnBack, activityProtocolConfirmBtnConfirm);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing protocol_confirm_email gives a message ending in id/protocol_confirm_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
