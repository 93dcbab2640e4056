/*
 * Wraps the inflated activity_choice_home_member layout in an object with one typed field per
 * required child view, so callers do not repeat lookups. Callers either use inflate, which builds
 * the view tree and passes it to bind, or call bind on a tree they already have. bind looks up
 * nine ids in a fixed order, and five of the results are wrapped again through
 * AddMembersInfoItemBinding.bind. The first id that finds no view stops the process with a
 * NullPointerException naming that id, so an instance exists only once every lookup has succeeded
 * and all its public fields are set.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.appblogic.databinding.AddMembersInfoItemBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityChoiceHomeMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddMembersInfoItemBinding birthday;

  @NonNull
  public final View confirm;

  @NonNull
  public final View emptyView;

  @NonNull
  public final AddMembersInfoItemBinding gender;

  @NonNull
  public final View group;

  @NonNull
  public final AddMembersInfoItemBinding height;

  @NonNull
  public final RecyclerView membersRecycler;

  @NonNull
  public final AddMembersInfoItemBinding sport;

  @NonNull
  public final AddMembersInfoItemBinding weight;

  private ActivityChoiceHomeMemberBinding(@NonNull LinearLayout rootView, @NonNull AddMembersInfoItemBinding birthday, @NonNull View confirm, @NonNull View emptyView, @NonNull AddMembersInfoItemBinding gender, @NonNull View group, @NonNull AddMembersInfoItemBinding height, @NonNull RecyclerView membersRecycler, @NonNull AddMembersInfoItemBinding sport, @NonNull AddMembersInfoItemBinding weight) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.confirm = confirm;
    this.emptyView = emptyView;
    this.gender = gender;
    this.group = group;
    this.height = height;
    this.membersRecycler = membersRecycler;
    this.sport = sport;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoiceHomeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceHomeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attaching, so parent only supplies layout params here.
    // The view is added by hand below, which lets both cases end in the same call to bind.
    View root = inflater.inflate(LayoutIds.activity_choice_home_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoiceHomeMemberBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still set to the id that was missing,
    // and the code after the block turns that id into the exception message. Reaching the return
    // means all nine views were found.
    missingId: {
      id = ViewIds.birthday;
      View birthdayView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayView == null) {
        break missingId;
      }
      // The birthday child is wrapped as a nested binding right after it is found and before the
      // next id is looked up. gender, height, sport and weight follow the same pattern.
      AddMembersInfoItemBinding birthday = AddMembersInfoItemBinding.bind(birthdayView);

      id = ViewIds.confirm;
      View confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.gender;
      View genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }
      AddMembersInfoItemBinding gender = AddMembersInfoItemBinding.bind(genderView);

      id = ViewIds.group;
      View group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.height;
      View heightView = ViewBindings.findChildViewById(rootView, id);
      if (heightView == null) {
        break missingId;
      }
      AddMembersInfoItemBinding height = AddMembersInfoItemBinding.bind(heightView);

      id = ViewIds.members_recycler;
      RecyclerView membersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (membersRecycler == null) {
        break missingId;
      }

      id = ViewIds.sport;
      View sportView = ViewBindings.findChildViewById(rootView, id);
      if (sportView == null) {
        break missingId;
      }
      AddMembersInfoItemBinding sport = AddMembersInfoItemBinding.bind(sportView);

      id = ViewIds.weight;
      View weightView = ViewBindings.findChildViewById(rootView, id);
      if (weightView == null) {
        break missingId;
      }
      AddMembersInfoItemBinding weight = AddMembersInfoItemBinding.bind(weightView);

      return new ActivityChoiceHomeMemberBinding((LinearLayout) rootView, birthday, confirm, emptyView, gender, group, height, membersRecycler, sport, weight);
    }
    // getResourceName gives the entry name in package:type/entry form. For example, if empty_view
    // is missing, the message is Missing required view with ID: followed by that name ending in
    // id/empty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
