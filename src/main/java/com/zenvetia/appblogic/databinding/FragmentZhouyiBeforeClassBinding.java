/*
 * Binds fragment_zhouyi_before_class under a LinearLayout root. Four views are held directly: a
 * RadioGroup and three TextViews. Two included layouts are held as their own binding objects. bind
 * walks the IDs in order. For each include it checks that the container view exists before passing
 * it to that layout's bind. The result holds all six members or bind throws.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds fragment_zhouyi_before_class.
 */
public final class FragmentZhouyiBeforeClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final TextView birthDateText;

  @NonNull
  public final TextView calculateButton;

  /**
   * Not a view but the binding of an included layout, built from the view found under
   * unregister_layout.
   */
  @NonNull
  public final ZhouyiUnregisterLayoutBinding unregisterLayout;

  /**
   * Likewise a nested binding, built from the view found under register_layout.
   */
  @NonNull
  public final ZhouyiRegisterLayoutBinding registerLayout;

  @NonNull
  public final TextView todayLuckMoreButton;

  private FragmentZhouyiBeforeClassBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup genderGroup, @NonNull TextView birthDateText, @NonNull TextView calculateButton, @NonNull ZhouyiUnregisterLayoutBinding unregisterLayout, @NonNull ZhouyiRegisterLayoutBinding registerLayout, @NonNull TextView todayLuckMoreButton) {
    this.rootView = rootView;
    this.genderGroup = genderGroup;
    this.birthDateText = birthDateText;
    this.calculateButton = calculateButton;
    this.unregisterLayout = unregisterLayout;
    this.registerLayout = registerLayout;
    this.todayLuckMoreButton = todayLuckMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZhouyiBeforeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZhouyiBeforeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the new root before it is added to the
    // parent.
    View root = inflater.inflate(LayoutIds.fragment_zhouyi_before_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZhouyiBeforeClassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, and the first one that returns null ends the block.
      id = ViewIds.gender_group;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = ViewIds.birth_date_text;
      TextView birthDateText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateText == null) {
        break missingId;
      }

      id = ViewIds.calculate_button;
      TextView calculateButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }

      id = ViewIds.unregister_layout;
      // The include is first fetched as a plain View so a missing include is reported by this
      // method's message.
      View unregisterLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (unregisterLayoutView == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before register_layout is looked up.
      ZhouyiUnregisterLayoutBinding unregisterLayout = ZhouyiUnregisterLayoutBinding.bind(unregisterLayoutView);

      id = ViewIds.register_layout;
      View registerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (registerLayoutView == null) {
        break missingId;
      }
      // Same pattern as the unregister include: null check on the container, then the nested bind.
      ZhouyiRegisterLayoutBinding registerLayout = ZhouyiRegisterLayoutBinding.bind(registerLayoutView);

      id = ViewIds.today_luck_more_button;
      TextView todayLuckMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (todayLuckMoreButton == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded and both nested bindings were built.
      return new FragmentZhouyiBeforeClassBinding((LinearLayout) rootView, genderGroup, birthDateText, calculateButton, unregisterLayout, registerLayout, todayLuckMoreButton);
    }
    // id holds the last ID assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
