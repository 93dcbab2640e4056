/*
 * Binds activity_painting_detail, whose root is a KeyboardConstraintLayout. The root holds an
 * included content layout, a tip text, an input field, a praise text and a save text. bind looks
 * the children up in order and turns the included content layout's root into its own
 * LayoutPaintingDetailContentBinding. The binding exists only if every child is found; a missing
 * one makes bind throw with that ID's resource name.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvetia.calligraphy.base.KeyboardConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for activity_painting_detail.
 */
public final class ActivityPaintingDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its KeyboardConstraintLayout type, so callers can use that
   * class's own methods without casting.
   */
  @NonNull
  private final KeyboardConstraintLayout rootView;

  /**
   * Nested binding for the included content layout; its views are reached through this object, not
   * directly.
   */
  @NonNull
  public final LayoutPaintingDetailContentBinding layoutContent;

  @NonNull
  public final TextView layoutVipTip;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView btnSave;

  /**
   * Private; bind calls it only after all five children are resolved.
   */
  private ActivityPaintingDetailBinding(@NonNull KeyboardConstraintLayout rootView, @NonNull LayoutPaintingDetailContentBinding layoutContent, @NonNull TextView layoutVipTip, @NonNull EditText etInput, @NonNull TextView tvPraise, @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutVipTip = layoutVipTip;
    this.etInput = etInput;
    this.tvPraise = tvPraise;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public KeyboardConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaintingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaintingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.activity_painting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaintingDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.layout_content;
      // Only the include's root is located here; LayoutPaintingDetailContentBinding.bind builds
      // the nested binding from it.
      View layoutContentView = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentView == null) {
        break missingId;
      }
      LayoutPaintingDetailContentBinding layoutContent = LayoutPaintingDetailContentBinding.bind(layoutContentView);

      id = ViewIds.layout_vip_tip;
      TextView layoutVipTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipTip == null) {
        break missingId;
      }

      id = ViewIds.et_input;
      // The field is typed EditText, so the view with this ID must be an EditText or a subclass of
      // it.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = ViewIds.tv_praise;
      TextView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = ViewIds.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root must be a KeyboardConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPaintingDetailBinding((KeyboardConstraintLayout) rootView, layoutContent, layoutVipTip, etInput, tvPraise, btnSave);
    }
    // id still holds the failed lookup, for example ViewIds.et_input when the input field is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
