/*
 * Wraps before_class_layout: two TextViews under tv_1v1_time and formal_class_time and a
 * BeforeClassCountDownView under tv_countdown, below a LinearLayout root. inflate builds the tree
 * and passes it to bind, which looks the three ids up in that order. The first lookup that returns
 * null ends bind with a NullPointerException naming that id, so a returned binding never holds a
 * missing view.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.dailystudy.learn.view.BeforeClassCountDownView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds before_class_layout.
 */
public final class BeforeClassLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv1v1Time;

  @NonNull
  public final TextView formalClassTime;

  @NonNull
  public final BeforeClassCountDownView tvCountdown;

  private BeforeClassLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1v1Time, @NonNull TextView formalClassTime, @NonNull BeforeClassCountDownView tvCountdown) {
    this.rootView = rootView;
    this.tv1v1Time = tv1v1Time;
    this.formalClassTime = formalClassTime;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeforeClassLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeforeClassLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.before_class_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeforeClassLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so it is the id named when every child is missing.
      id = ViewIds.tv_1v1_time;
      TextView tv1v1Time = ViewBindings.findChildViewById(rootView, id);
      if (tv1v1Time == null) {
        break missingId;
      }

      id = ViewIds.formal_class_time;
      TextView formalClassTime = ViewBindings.findChildViewById(rootView, id);
      if (formalClassTime == null) {
        break missingId;
      }

      id = ViewIds.tv_countdown;
      // Typed by the variable; a view of another class under tv_countdown fails this assignment
      // with ClassCastException.
      BeforeClassCountDownView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // Built only once all three lookups succeeded; the root must be a LinearLayout for the cast.
      return new BeforeClassLayoutBinding((LinearLayout) rootView, tv1v1Time, formalClassTime, tvCountdown);
    }
    // The message shows the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
