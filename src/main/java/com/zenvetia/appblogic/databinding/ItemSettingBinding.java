package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binds a settings row with a ConstraintLayout root. bind requires an arrow image with ID iv_arrow
 * and a text view with ID setting_fun_text, checked in that order. The text view is exposed as
 * settingFunText. Unlike the other bindings here, the three-argument inflate overload inflates and
 * optionally attaches the layout, and the one-argument inflate delegates to it.
 */
public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView settingFunText;

  private ItemSettingBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView arrow,
      @NonNull TextView settingFunText) {
    this.rootLayout = rootLayout;
    this.settingFunText = settingFunText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewRoot, boolean attachToViewRoot) {
    // The parent is used only for layout params because attachToRoot is false. The addView below
    // needs viewRoot to be non-null when attachToViewRoot is true.
    View root_view = inflater.inflate(LayoutIds.item_setting, viewRoot, false);
    if (attachToViewRoot) {
      viewRoot.addView(root_view);
    }
    return bind(root_view);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_arrow;
      // The implicit cast requires the iv_arrow view to be an AppCompatImageView or a subclass. A
      // plain ImageView with this ID fails with ClassCastException, not the missing-view message.
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.setting_fun_text;
      TextView settingFunText = ViewBindings.findChildViewById(rootView, id);
      if (settingFunText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after both lookups pass.
      return new ItemSettingBinding((ConstraintLayout) rootView, arrow, settingFunText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This resolves to the three-argument overload above, with no parent and no attaching.
    return inflate(inflater, null, false);
  }
}
