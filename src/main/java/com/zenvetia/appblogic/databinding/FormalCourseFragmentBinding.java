package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.calligraphy.customtab.MagicIndicator;
import com.zenvetia.dailystudy.learn.view.NoSlideViewPager;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FormalCourseFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView calenderIv;

  /**
   * This field holds a nested binding rather than a plain view, so the included layout's children
   * are reached through that object's own fields.
   */
  @NonNull
  public final LayoutServiceDueBinding dueRemindLayout;

  @NonNull
  public final RelativeLayout formalClassRegisterHeader;

  @NonNull
  public final MagicIndicator labelTab;

  @NonNull
  public final NoSlideViewPager labelVp;

  @NonNull
  public final TextView myCourseText;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final CoursePackageSelectedLayoutBinding packageLayout;

  @NonNull
  public final RecyclerView recommendCourseList;

  /**
   * This is the same object that getRoot returns, since bind takes both from rootView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView todayLiveRecycler;

  private FormalCourseFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView calenderIv,
      @NonNull CollapsingToolbarLayout courseSubjectCollaps,
      @NonNull LayoutServiceDueBinding dueRemindLayout,
      @NonNull RelativeLayout formalClassRegisterHeader, @NonNull MagicIndicator labelTab,
      @NonNull NoSlideViewPager labelVp, @NonNull TextView myCourseText,
      @NonNull LinearLayout noData, @NonNull CoursePackageSelectedLayoutBinding packageLayout,
      @NonNull RecyclerView recommendCourseList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView todayLiveRecycler) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.calenderIv = calenderIv;
    this.dueRemindLayout = dueRemindLayout;
    this.formalClassRegisterHeader = formalClassRegisterHeader;
    this.labelTab = labelTab;
    this.labelVp = labelVp;
    this.myCourseText = myCourseText;
    this.noData = noData;
    this.packageLayout = packageLayout;
    this.recommendCourseList = recommendCourseList;
    this.refreshLayout = refreshLayout;
    this.todayLiveRecycler = todayLiveRecycler;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormalCourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormalCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding to parent is a separate step and runs only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.formal_course_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormalCourseFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and the first one that returns null decides the reported id.
    // For example, if both label_tab and no_data are missing, the message names label_tab.
    missingId: {
      id = ViewIds.appbar_layout;
      // The generic lookup casts its result to the declared type. A view of another class under
      // appbar_layout therefore throws ClassCastException, not the missing-view error.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = ViewIds.calender_iv;
      ImageView calenderIv = ViewBindings.findChildViewById(rootView, id);
      if (calenderIv == null) {
        break missingId;
      }

      id = ViewIds.course_subject_collaps;
      CollapsingToolbarLayout courseSubjectCollaps = ViewBindings.findChildViewById(rootView, id);
      if (courseSubjectCollaps == null) {
        break missingId;
      }

      id = ViewIds.due_remind_layout;
      View dueRemindLayout = ViewBindings.findChildViewById(rootView, id);
      if (dueRemindLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check. Any exception it throws propagates out of
      // this method unchanged, because nothing here catches it.
      LayoutServiceDueBinding binding_dueRemindLayout = LayoutServiceDueBinding.bind(dueRemindLayout);

      id = ViewIds.formal_class_register_header;
      RelativeLayout formalClassRegisterHeader = ViewBindings.findChildViewById(rootView, id);
      if (formalClassRegisterHeader == null) {
        break missingId;
      }

      id = ViewIds.label_tab;
      MagicIndicator labelTab = ViewBindings.findChildViewById(rootView, id);
      if (labelTab == null) {
        break missingId;
      }

      id = ViewIds.label_vp;
      NoSlideViewPager labelVp = ViewBindings.findChildViewById(rootView, id);
      if (labelVp == null) {
        break missingId;
      }

      id = ViewIds.my_course_text;
      TextView myCourseText = ViewBindings.findChildViewById(rootView, id);
      if (myCourseText == null) {
        break missingId;
      }

      id = ViewIds.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = ViewIds.package_layout;
      View packageLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageLayout == null) {
        break missingId;
      }
      // package_layout follows the same pattern: the found view is passed to
      // CoursePackageSelectedLayoutBinding.bind, and the resulting binding is what the constructor
      // receives.
      CoursePackageSelectedLayoutBinding binding_packageLayout = CoursePackageSelectedLayoutBinding.bind(packageLayout);

      id = ViewIds.recommend_course_list;
      RecyclerView recommendCourseList = ViewBindings.findChildViewById(rootView, id);
      if (recommendCourseList == null) {
        break missingId;
      }

      // The root itself is the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The root cast just above has no null check because rootView is annotated @NonNull. A root
      // that is not a SmartRefreshLayout throws ClassCastException before today_live_recycler is
      // searched.
      id = ViewIds.today_live_recycler;
      RecyclerView todayLiveRecycler = ViewBindings.findChildViewById(rootView, id);
      if (todayLiveRecycler == null) {
        break missingId;
      }

      return new FormalCourseFragmentBinding((SmartRefreshLayout) rootView, appbarLayout,
          calenderIv, courseSubjectCollaps, binding_dueRemindLayout, formalClassRegisterHeader,
          labelTab, labelVp, myCourseText, noData, binding_packageLayout, recommendCourseList,
          refreshLayout, todayLiveRecycler);
    }
    // This line is reached only through a break, since the block otherwise returns.
    // getResourceName turns the last assigned id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
