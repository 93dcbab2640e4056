/*
 * Binds the activity_birthday_divination layout: a birthday TextView, a gender RadioGroup, three
 * circle views, and calculate, record and share views, all held as final fields under a
 * LinearLayout root. Every instance is built by bind, reached directly or through either inflate
 * overload. bind checks eight ids in declaration order and throws on the first absent one. Most
 * fields are typed only as View, so the binding offers nothing beyond the View API for them.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityBirthdayDivinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final View calculateButton;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final View innerCircle;

  @NonNull
  public final View middleCircle;

  @NonNull
  public final View outerCircle;

  @NonNull
  public final View recordButton;

  @NonNull
  public final View shareButton;

  private ActivityBirthdayDivinationBinding(@NonNull LinearLayout rootView, @NonNull TextView birthdayText, @NonNull View calculateButton, @NonNull RadioGroup genderGroup, @NonNull View innerCircle, @NonNull View middleCircle, @NonNull View outerCircle, @NonNull View recordButton, @NonNull View shareButton) {
    this.rootView = rootView;
    this.birthdayText = birthdayText;
    this.calculateButton = calculateButton;
    this.genderGroup = genderGroup;
    this.innerCircle = innerCircle;
    this.middleCircle = middleCircle;
    this.outerCircle = outerCircle;
    this.recordButton = recordButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirthdayDivinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirthdayDivinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false gives the root layout params suited
    // to that parent while still returning the inflated root itself. LayoutInflater with
    // attachToRoot true would return the parent instead.
    View root = inflater.inflate(LayoutIds.activity_birthday_divination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirthdayDivinationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit: any null lookup breaks out with id still
    // set. For example, a missing gender_group leaves id equal to ViewIds.gender_group, and the
    // inner, middle and outer circles are never searched.
    missingId: {
      id = ViewIds.birthday_text;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = ViewIds.calculate_button;
      View calculateButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }

      id = ViewIds.gender_group;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = ViewIds.inner_circle;
      View innerCircle = ViewBindings.findChildViewById(rootView, id);
      if (innerCircle == null) {
        break missingId;
      }

      id = ViewIds.middle_circle;
      View middleCircle = ViewBindings.findChildViewById(rootView, id);
      if (middleCircle == null) {
        break missingId;
      }

      id = ViewIds.outer_circle;
      View outerCircle = ViewBindings.findChildViewById(rootView, id);
      if (outerCircle == null) {
        break missingId;
      }

      id = ViewIds.record_button;
      View recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = ViewIds.share_button;
      View shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new ActivityBirthdayDivinationBinding((LinearLayout) rootView, birthdayText, calculateButton, genderGroup, innerCircle, middleCircle, outerCircle, recordButton, shareButton);
    }
    // Reports the failure as NullPointerException with the resource name appended. If the root's
    // resources cannot resolve the id, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
