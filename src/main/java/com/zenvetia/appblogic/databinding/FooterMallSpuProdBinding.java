package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FooterMallSpuProdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FooterMallSpuProdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mallFooterImg, @NonNull TextView mallFooterTxt) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterMallSpuProdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached, and the root's XML layout attributes have no
    // container to turn them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMallSpuProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.footer_mall_spu_prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMallSpuProdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up first and then the text. If both are missing, the error names
      // mall_footer_img because the first break wins.
      id = ViewIds.mall_footer_img;
      ImageView mallFooterImg = ViewBindings.findChildViewById(rootView, id);
      if (mallFooterImg == null) {
        break missingId;
      }

      id = ViewIds.mall_footer_txt;
      TextView mallFooterTxt = ViewBindings.findChildViewById(rootView, id);
      if (mallFooterTxt == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after both
      // children were found.
      return new FooterMallSpuProdBinding((ConstraintLayout) rootView, mallFooterImg, mallFooterTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
