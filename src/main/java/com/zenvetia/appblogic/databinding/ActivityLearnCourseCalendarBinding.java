/*
 * Gives typed access to the course calendar screen's seven child views, including a CalendarView,
 * a MagicIndicator and a ViewPager. inflate builds the tree from
 * LayoutIds.activity_learn_course_calendar and passes its root to bind. bind checks the views one
 * by one in field order and constructs the binding only if none is missing. The root must be a
 * LinearLayout.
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
import androidx.viewpager.widget.ViewPager;

import com.haibin.calendarview.CalendarView;
import com.zenvetia.calligraphy.customtab.MagicIndicator;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds activity_learn_course_calendar.
 */
public final class ActivityLearnCourseCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreMonth;

  @NonNull
  public final TextView tvYearMonth;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final MagicIndicator labelTabView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind, once all seven views are known to be non-null.
   */
  private ActivityLearnCourseCalendarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivPreMonth, @NonNull TextView tvYearMonth, @NonNull ImageView ivNextMonth, @NonNull CalendarView calendarView, @NonNull MagicIndicator labelTabView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPreMonth = ivPreMonth;
    this.tvYearMonth = tvYearMonth;
    this.ivNextMonth = ivNextMonth;
    this.calendarView = calendarView;
    this.labelTabView = labelTabView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearnCourseCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearnCourseCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after an unattached inflate keeps the inflated value the layout root,
    // which bind needs. A null parent with attachToParent true throws in addView.
    View root = inflater.inflate(LayoutIds.activity_learn_course_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearnCourseCalendarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw below, with id still set to the id that was being
    // searched.
    missingId: {
      id = ViewIds.iv_back;
      // findChildViewById returns null when no view under rootView has this id.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_pre_month;
      ImageView ivPreMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPreMonth == null) {
        break missingId;
      }

      id = ViewIds.tv_year_month;
      TextView tvYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearMonth == null) {
        break missingId;
      }

      id = ViewIds.iv_next_month;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = ViewIds.calendar_view;
      // The declared type must match the widget in the XML. A different class at this id fails the
      // implicit cast here with ClassCastException instead of producing the missing-view error.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = ViewIds.label_tab_view;
      MagicIndicator labelTabView = ViewBindings.findChildViewById(rootView, id);
      if (labelTabView == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root is the last step, so a root of another type throws ClassCastException
      // only after all seven views were found.
      return new ActivityLearnCourseCalendarBinding((LinearLayout) rootView, ivBack, ivPreMonth, tvYearMonth, ivNextMonth, calendarView, labelTabView, viewPager);
    }
    // For example, if calendar_view is absent, the first four lookups have passed, id equals
    // ViewIds.calendar_view, and its resource name ends up in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
