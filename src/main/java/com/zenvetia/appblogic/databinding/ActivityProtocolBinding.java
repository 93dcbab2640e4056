/*
 * Binds the protocol form layout, whose root is a RelativeLayout holding a submit Button, a
 * CheckBox, three EditText inputs, RelativeLayout rows, a nested ScrollView and title and value
 * labels. inflate builds the tree from LayoutIds.activity_protocol and passes it to bind. bind
 * requires every listed id to resolve to a view of the declared class, checking them in a fixed
 * order and throwing NullPointerException with the first missing id's resource name. The resulting
 * object keeps only the root, exposed through getRoot.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityProtocolBinding implements ViewBinding {
  /**
   * The same View that bind received, cast to RelativeLayout; it is the only state an instance
   * holds.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private so instances come only from bind; of the views passed in, only the root is assigned to
   * a field.
   */
  private ActivityProtocolBinding(@NonNull RelativeLayout rootView, @NonNull Button activityProtocolBtnSubmit,
      @NonNull CheckBox activityProtocolCheckbox, @NonNull EditText activityProtocolEtEmail,
      @NonNull EditText activityProtocolEtLicenseid, @NonNull EditText activityProtocolEtName,
      @NonNull LinearLayout activityProtocolLlOrders, @NonNull RelativeLayout activityProtocolRlArea,
      @NonNull RelativeLayout activityProtocolRlCity, @NonNull RelativeLayout activityProtocolRlLicensetype,
      @NonNull RelativeLayout activityProtocolRlPeriod, @NonNull RelativeLayout activityProtocolRlUserinfo,
      @NonNull ScrollView activityProtocolScrollview, @NonNull TextView activityProtocolTvArea,
      @NonNull TextView activityProtocolTvAreaTitle, @NonNull TextView activityProtocolTvCity,
      @NonNull TextView activityProtocolTvCityTitle, @NonNull TextView activityProtocolTvEmailTitle,
      @NonNull TextView activityProtocolTvLicenseidTitle, @NonNull TextView activityProtocolTvLicensetype,
      @NonNull TextView activityProtocolTvLicensetypeTitle, @NonNull TextView activityProtocolTvMobile,
      @NonNull TextView activityProtocolTvMobileTitle, @NonNull TextView activityProtocolTvNameTitle,
      @NonNull TextView activityProtocolTvOrders, @NonNull TextView activityProtocolTvPeriod,
      @NonNull TextView activityProtocolTvPeriodTitle, @NonNull TextView activityProtocolTvProtocolTitle,
      @NonNull TextView activityProtocolTvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; with attachToParent true the addView below does it,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found;
    // moving an assignment after its check would report the previous id.
    int id;
    // A null from any lookup breaks out here; only a complete set of views reaches the return at
    // the end of the block.
    missingId: {
      id = ViewIds.activity_protocol_btn_submit;
      // findChildViewById is generic; the value is cast to Button at this assignment, so a same-id
      // view of another class throws ClassCastException instead of the missing-id exception.
      Button activityProtocolBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolBtnSubmit == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_checkbox;
      // The same cast rule applies to CheckBox; a plain Button under this id is not a CheckBox and
      // fails the cast.
      CheckBox activityProtocolCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolCheckbox == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_et_email;
      // The three EditText inputs are checked in the order email, licenseid, name; if email and
      // name are both missing, only email is reported because the first break ends the search.
      EditText activityProtocolEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolEtEmail == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_et_licenseid;
      EditText activityProtocolEtLicenseid = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolEtLicenseid == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_et_name;
      EditText activityProtocolEtName = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolEtName == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_ll_orders;
      // LinearLayout is required here; a different container class under this id fails the cast.
      LinearLayout activityProtocolLlOrders = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolLlOrders == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_rl_area;
      // The rows are searched below the root rather than matched against the root itself, so they
      // may sit at any depth under it.
      RelativeLayout activityProtocolRlArea = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolRlArea == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_rl_city;
      RelativeLayout activityProtocolRlCity = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolRlCity == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_rl_licensetype;
      RelativeLayout activityProtocolRlLicensetype = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolRlLicensetype == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_rl_period;
      RelativeLayout activityProtocolRlPeriod = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolRlPeriod == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_rl_userinfo;
      RelativeLayout activityProtocolRlUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolRlUserinfo == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_scrollview;
      // A ScrollView nested under the RelativeLayout root and found by id like the others, unlike
      // ActivityPersonInfoNewBinding, where the ScrollView is the root.
      ScrollView activityProtocolScrollview = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolScrollview == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_tv_area;
      // Value labels and their title labels have separate ids, so each of a pair must be present
      // on its own.
      TextView activityProtocolTvArea = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolTvArea == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_tv_area_title;
      TextView activityProtocolTvAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolTvAreaTitle == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_tv_city;
      TextView activityProtocolTvCity = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolTvCity == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_tv_city_title;
      TextView activityProtocolTvCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolTvCityTitle == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_tv_email_title;
      TextView activityProtocolTvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolTvEmailTitle == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_tv_licenseid_title;
      TextView activityProtocolTvLicenseidTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolTvLicenseidTitle == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_tv_licensetype;
      TextView activityProtocolTvLicensetype = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolTvLicensetype == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_tv_licensetype_title;
      TextView activityProtocolTvLicensetypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolTvLicensetypeTitle == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_tv_mobile;
      TextView activityProtocolTvMobile = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolTvMobile == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_tv_mobile_title;
      TextView activityProtocolTvMobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolTvMobileTitle == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_tv_name_title;
      TextView activityProtocolTvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolTvNameTitle == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_tv_orders;
      TextView activityProtocolTvOrders = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolTvOrders == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_tv_period;
      TextView activityProtocolTvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolTvPeriod == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_tv_period_title;
      TextView activityProtocolTvPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolTvPeriodTitle == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_tv_protocol_title;
      TextView activityProtocolTvProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolTvProtocolTitle == null) {
        break missingId;
      }

      id = ViewIds.activity_protocol_tv_title;
      // Last lookup; once it succeeds, every required id has been found and control reaches the
      // constructor call.
      TextView activityProtocolTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityProtocolTvTitle == null) {
        break missingId;
      }

      // The root cast comes after all child lookups, so a missing child is reported before a wrong
      // root class would be.
      return new ActivityProtocolBinding((RelativeLayout) rootView, activityProtocolBtnSubmit,
          activityProtocolCheckbox, activityProtocolEtEmail, activityProtocolEtLicenseid,
          activityProtocolEtName, activityProtocolLlOrders, activityProtocolRlArea,
          activityProtocolRlCity, activityProtocolRlLicensetype, activityProtocolRlPeriod,
          activityProtocolRlUserinfo, activityProtocolScrollview, activityProtocolTvArea,
          activityProtocolTvAreaTitle, activityProtocolTvCity, activityProtocolTvCityTitle,
          activityProtocolTvEmailTitle, activityProtocolTvLicenseidTitle,
          activityProtocolTvLicensetype, activityProtocolTvLicensetypeTitle,
          activityProtocolTvMobile, activityProtocolTvMobileTitle, activityProtocolTvNameTitle,
          activityProtocolTvOrders, activityProtocolTvPeriod, activityProtocolTvPeriodTitle,
          activityProtocolTvProtocolTitle, activityProtocolTvTitle);
    }
    // Example: if activity_protocol_tv_orders is absent, all earlier lookups pass, id holds
    // ViewIds.activity_protocol_tv_orders at the break, and the message ends with that resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the class thrown for any missing child view, not a sign that
    // rootView itself was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
