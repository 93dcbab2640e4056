/*
 * Wraps the divination_record_item layout, a LinearLayout root with four required TextViews. bind
 * looks up tv_gender, tv_gregorian, tv_lunar and tv_title in that order and builds the binding
 * only if every one exists; the first absent id ends the search and is reported in a
 * NullPointerException.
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

public final class DivinationRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGregorian;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextView tvTitle;

  private DivinationRecordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGender, @NonNull TextView tvGregorian, @NonNull TextView tvLunar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvGender = tvGender;
    this.tvGregorian = tvGregorian;
    this.tvLunar = tvLunar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivinationRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are ignored; the three-argument form with a
    // parent and false gets LayoutParams from that parent without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivinationRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.divination_record_item, parent, false);
    // Only attaches when asked, and then requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivinationRecordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for error reporting: with tv_lunar and tv_title both missing, two lookups
      // pass, id stays at tv_lunar, and only that name appears.
      id = ViewIds.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = ViewIds.tv_gregorian;
      TextView tvGregorian = ViewBindings.findChildViewById(rootView, id);
      if (tvGregorian == null) {
        break missingId;
      }

      id = ViewIds.tv_lunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after all four
      // lookups succeed.
      return new DivinationRecordItemBinding((LinearLayout) rootView, tvGender, tvGregorian, tvLunar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
