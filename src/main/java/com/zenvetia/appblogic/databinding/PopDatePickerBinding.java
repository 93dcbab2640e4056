/*
 * Binds the pop_date_picker layout, whose LinearLayout root contains a CalendarView, a plain View,
 * two ImageViews and two TextViews, and exposes those six children as public final fields. inflate
 * creates the view tree detached, optionally adds it to a parent and then calls bind. bind looks
 * the children up by id in a fixed order and builds the binding through the private constructor.
 * Binding fails fast: the first id not found is turned into its resource name and thrown in a
 * NullPointerException, and no partial binding is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class PopDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Held as a plain View, so any view type with the group_function id satisfies bind.
   */
  @NonNull
  public final View groupFunction;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvToday;

  private PopDatePickerBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendarView, @NonNull View groupFunction, @NonNull ImageView ivNext, @NonNull ImageView ivPrevious, @NonNull TextView tvDate, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.groupFunction = groupFunction;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.tvDate = tvDate;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.pop_date_picker, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run calendar_view, group_function, iv_next, iv_previous, tv_date, tv_today; if
      // several are absent, the error reports the earliest in this order.
      id = ViewIds.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = ViewIds.group_function;
      View groupFunction = ViewBindings.findChildViewById(rootView, id);
      if (groupFunction == null) {
        break missingId;
      }

      id = ViewIds.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = ViewIds.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed.
      return new PopDatePickerBinding((LinearLayout) rootView, calendarView, groupFunction, ivNext, ivPrevious, tvDate, tvToday);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
