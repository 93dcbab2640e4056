package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;

public final class FormalCourseUnregisteredFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FormalCourseUnregisteredFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView unRegisterdCourseList) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormalCourseUnregisteredFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormalCourseUnregisteredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.formal_course_unregistered_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormalCourseUnregisteredFragmentBinding bind(@NonNull View rootView) {
    // The null check is explicit because no child lookup runs that would fail first. Its message
    // is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. The same instance is then passed
    // for both constructor arguments.
    RecyclerView unRegisterdCourseList = (RecyclerView) rootView;

    return new FormalCourseUnregisteredFragmentBinding(unRegisterdCourseList,
        unRegisterdCourseList);
  }
}
