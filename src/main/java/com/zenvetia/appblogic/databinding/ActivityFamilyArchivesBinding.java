/*
 * Binds an inflated layout whose root is a LinearLayout to three of its children, an ImageView, a
 * RecyclerView and a TextView, held in public final fields. Both inflate overloads end in bind,
 * which looks the children up by id one after another and either builds the object through the
 * private constructor or throws naming the first id it could not find.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityFamilyArchivesBinding implements ViewBinding {
  /**
   * Held privately and handed out only by getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvFamilyMembers;

  @NonNull
  public final TextView btnAddMember;

  private ActivityFamilyArchivesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView rvFamilyMembers, @NonNull TextView btnAddMember) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvFamilyMembers = rvFamilyMembers;
    this.btnAddMember = btnAddMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyArchivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyArchivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still derive layout
    // parameters for it, while attaching is done by hand below; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(LayoutIds.activity_family_archives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyArchivesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.rv_family_members;
      RecyclerView rvFamilyMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvFamilyMembers == null) {
        break missingId;
      }

      id = ViewIds.btn_add_member;
      TextView btnAddMember = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMember == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityFamilyArchivesBinding((LinearLayout) rootView, ivBack, rvFamilyMembers, btnAddMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
