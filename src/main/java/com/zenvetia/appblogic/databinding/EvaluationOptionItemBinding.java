/*
 * Wraps the evaluation_option_item layout, a LinearLayout root whose one required child is the
 * TextView under tv_option. bind checks for that view below the root and builds the binding
 * through the private constructor, or throws a NullPointerException naming tv_option.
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

public final class EvaluationOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOption;

  private EvaluationOptionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout root; attaching follows only when
    // requested and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.evaluation_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationOptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_option;
      // The lookup is cast to TextView on assignment; a different view class under tv_option
      // throws ClassCastException instead.
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      return new EvaluationOptionItemBinding((LinearLayout) rootView, tvOption);
    }
    // getResourceName gives the package:type/entry name of tv_option for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
