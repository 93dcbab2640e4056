/*
 * Wraps the inflated activity_setting layout, exposing a RecyclerView and a TextView as typed
 * fields. inflate leads to bind, which looks up setting_func_list and then setting_about_version.
 * It builds the object only when both exist and otherwise throws with the name of the missing id.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView settingFuncList;

  @NonNull
  public final TextView settingAboutVersion;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView settingFuncList, @NonNull TextView settingAboutVersion) {
    this.rootView = rootView;
    this.settingFuncList = settingFuncList;
    this.settingAboutVersion = settingAboutVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. Because attachToRoot is false, the returned
    // view is the layout root rather than the parent, and attaching is left to addView below.
    View root = inflater.inflate(LayoutIds.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.setting_func_list;
      RecyclerView settingFuncList = ViewBindings.findChildViewById(rootView, id);
      if (settingFuncList == null) {
        break missingId;
      }

      id = ViewIds.setting_about_version;
      TextView settingAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutVersion == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout root is another view type.
      return new ActivitySettingBinding((LinearLayout) rootView, settingFuncList, settingAboutVersion);
    }
    // If both views are absent, the message names setting_func_list, because that check runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
