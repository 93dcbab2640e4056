/*
 * Binds the custom_action_bar_my_setting_info layout, a RelativeLayout root that must contain
 * actionbarButtonBack, tv_save and tv_title. inflate builds the view tree and hands it to bind.
 * bind checks each required child in turn, and only if all three are found does it construct the
 * binding. getRoot is the only accessor, so callers reach the children through the root.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class CustomActionBarMySettingInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Receives the three children that bind has already checked are non-null. Only the root is
   * stored in a field.
   */
  private CustomActionBarMySettingInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionbarButtonBack, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionBarMySettingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionBarMySettingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.custom_action_bar_my_setting_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionBarMySettingInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so breaking out of this block leaves it at
    // the first child not found among the root's descendants.
    missingId: {
      id = ViewIds.actionbarButtonBack;
      ImageView actionbarButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (actionbarButtonBack == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CustomActionBarMySettingInfoBinding((RelativeLayout) rootView, actionbarButtonBack,
          tvSave, tvTitle);
    }
    // Turns the numeric ID into its resource name. For example, if tv_save is absent the message
    // ends with a name of the form package:id/tv_save. Lookups stop at the first miss, so only one
    // missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
