/*
 * View binding for the student painting detail screen. inflate reads the layout, and bind looks up
 * the make button, the painting image, the VIP badge and the included toolbar by id, then builds
 * the binding around the root ConstraintLayout. bind uses a labelled block, so the first missing
 * view breaks out to a single error path that names its resource id.
 */
package com.zenvetia.module.bbs.databinding;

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

import com.zenvetia.module.core.databinding.ToolbarBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityStudentPaintingDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnMake;

  @NonNull
  public final ImageView ivPainting;

  @NonNull
  public final ImageView ivVip;

  private ActivityStudentPaintingDetailBinding(@NonNull ConstraintLayout root,
      @NonNull TextView btnMake, @NonNull ImageView ivPainting, @NonNull ImageView ivVip,
      @NonNull ToolbarBinding toolbar) {
    this.root = root;
    this.btnMake = btnMake;
    this.ivPainting = ivPainting;
    this.ivVip = ivVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityStudentPaintingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, and the caller must attach
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentPaintingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the returned root is the
    // layout's own view; a true flag needs a non-null parent, or the addView call throws.
    View root = inflater.inflate(LayoutIds.activity_student_painting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentPaintingDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error path can name whichever view was
    // missing.
    int id;
    missingId: {
      id = ViewIds.btn_make;
      TextView btnMake = ViewBindings.findChildViewById(rootView, id);
      if (btnMake == null) {
        break missingId;
      }

      id = ViewIds.iv_painting;
      ImageView ivPainting = ViewBindings.findChildViewById(rootView, id);
      if (ivPainting == null) {
        break missingId;
      }

      id = ViewIds.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityStudentPaintingDetailBinding((ConstraintLayout) rootView, btnMake,
          ivPainting, ivVip, binding_toolbar);
    }
    // Reached only through a break; getResourceName turns the last id tried into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
