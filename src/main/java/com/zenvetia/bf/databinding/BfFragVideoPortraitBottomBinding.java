/*
 * Binds the portrait video bottom panel, a ConstraintLayout holding a tab strip, a pager, a plain
 * LinearLayout and two included sub-layouts. For the two included parts, bind first finds their
 * root view by ID and then hands it to BfLayoutTeacherInfoBinding.bind or
 * BfLayoutEvaluationTeacherBinding.bind, storing the nested holders as teacherInfo and
 * layoutEvaluationTeacher. Lookups run in a fixed order: teacher_info, portrait_live_tab_layout,
 * vp_video_fragment, portrait_add_class_info_layout, layout_evaluation_teacher. A missing view at
 * any step, in this panel or inside a nested part, ends bind with an exception, so a returned
 * holder has all fields set.
 */
package com.zenvetia.bf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout bf_frag_video_portrait_bottom.
 */
public final class BfFragVideoPortraitBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested holder built from the view with ID teacher_info; its own fields give the class-name
   * and teacher text views.
   */
  @NonNull
  public final BfLayoutTeacherInfoBinding teacherInfo;

  @NonNull
  public final TabLayout portraitLiveTabLayout;

  @NonNull
  public final ViewPager vpVideoFragment;

  @NonNull
  public final LinearLayout portraitAddClassInfoLayout;

  /**
   * A nested holder built from the view with ID layout_evaluation_teacher; it exposes
   * tvEvaluationTeacher.
   */
  @NonNull
  public final BfLayoutEvaluationTeacherBinding layoutEvaluationTeacher;

  private BfFragVideoPortraitBottomBinding(@NonNull ConstraintLayout rootView, @NonNull BfLayoutTeacherInfoBinding teacherInfo, @NonNull TabLayout portraitLiveTabLayout, @NonNull ViewPager vpVideoFragment, @NonNull LinearLayout portraitAddClassInfoLayout, @NonNull BfLayoutEvaluationTeacherBinding layoutEvaluationTeacher) {
    this.rootView = rootView;
    this.teacherInfo = teacherInfo;
    this.portraitLiveTabLayout = portraitLiveTabLayout;
    this.vpVideoFragment = vpVideoFragment;
    this.portraitAddClassInfoLayout = portraitAddClassInfoLayout;
    this.layoutEvaluationTeacher = layoutEvaluationTeacher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfFragVideoPortraitBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfFragVideoPortraitBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout parameters here; attaching happens in the addView
    // below when requested.
    View root = inflater.inflate(LayoutIds.bf_frag_video_portrait_bottom, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfFragVideoPortraitBottomBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so after a break the exception names the first view that was not
    // found at this level.
    missingId: {
      id = ViewIds.teacher_info;
      View teacherInfoView = ViewBindings.findChildViewById(rootView, id);
      if (teacherInfoView == null) {
        break missingId;
      }
      // The nested bind throws its own exception, before any later lookup here. Example: if
      // teacher_info exists but lacks tv_video_frag_teacher, the message names
      // tv_video_frag_teacher, not portrait_live_tab_layout or any later ID.
      BfLayoutTeacherInfoBinding teacherInfo = BfLayoutTeacherInfoBinding.bind(teacherInfoView);

      id = ViewIds.portrait_live_tab_layout;
      TabLayout portraitLiveTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (portraitLiveTabLayout == null) {
        break missingId;
      }

      id = ViewIds.vp_video_fragment;
      ViewPager vpVideoFragment = ViewBindings.findChildViewById(rootView, id);
      if (vpVideoFragment == null) {
        break missingId;
      }

      id = ViewIds.portrait_add_class_info_layout;
      LinearLayout portraitAddClassInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (portraitAddClassInfoLayout == null) {
        break missingId;
      }

      id = ViewIds.layout_evaluation_teacher;
      View layoutEvaluationTeacherView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvaluationTeacherView == null) {
        break missingId;
      }
      // Runs only after the first four lookups have succeeded; a missing tv_evaluation_teacher
      // inside this part is reported by the nested bind.
      BfLayoutEvaluationTeacherBinding layoutEvaluationTeacher = BfLayoutEvaluationTeacherBinding.bind(layoutEvaluationTeacherView);

      // Throws a ClassCastException if the root of the inflated layout is not a ConstraintLayout.
      return new BfFragVideoPortraitBottomBinding((ConstraintLayout) rootView, teacherInfo, portraitLiveTabLayout, vpVideoFragment, portraitAddClassInfoLayout, layoutEvaluationTeacher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
