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

public final class FoodDetailInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvElementAname;

  @NonNull
  public final TextView tvNrv;

  private FoodDetailInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvContent, @NonNull TextView tvElementAname, @NonNull TextView tvNrv) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvElementAname = tvElementAname;
    this.tvNrv = tvNrv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to build layout params for the root.
    // Attaching is done separately below, which means attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.food_detail_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodDetailInfoItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. When a break leaves the labeled block, id still holds
    // the first id that was not found, and the error message uses it.
    int id;
    missingId: {
      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_element_aname;
      TextView tvElementAname = ViewBindings.findChildViewById(rootView, id);
      if (tvElementAname == null) {
        break missingId;
      }

      id = ViewIds.tv_nrv;
      TextView tvNrv = ViewBindings.findChildViewById(rootView, id);
      if (tvNrv == null) {
        break missingId;
      }

      return new FoodDetailInfoItemBinding((ConstraintLayout) rootView, line, tvContent,
          tvElementAname, tvNrv);
    }
    // For example, if tv_nrv is absent, id equals ViewIds.tv_nrv here and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
