/*
 * Ties the activity_mind_evaluation_detail layout to typed references so callers can reach its
 * child views without doing their own lookups. Both inflate overloads build the tree from
 * LayoutIds.activity_mind_evaluation_detail and hand its root to bind, which is the only caller of
 * the private constructor. bind checks twenty-one required ids in a fixed order below a
 * LinearLayout root. The two included layouts under float_tab and tab are each wrapped in their
 * own LayoutEvaluationTabBinding rather than kept as plain views. When any id is absent, no
 * binding is returned: bind throws and names the first id it failed to find.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.appblogic.databinding.LayoutEvaluationTabBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityMindEvaluationDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed to bind, cast to LinearLayout, so the layout's
   * top element has to be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the view found under float_tab. It is a separate object from tab, although both use the
   * same binding class.
   */
  @NonNull
  public final LayoutEvaluationTabBinding floatTab;

  @NonNull
  public final SimpleDraweeView imgHeader;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View layoutRecommend;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RelativeLayout rlBottomNormal;

  @NonNull
  public final RelativeLayout rlBottomVipExclusive;

  @NonNull
  public final TextView rlEvaluateNormal;

  @NonNull
  public final RecyclerView rvIntroduce;

  @NonNull
  public final RecyclerView rvRecommendList;

  @NonNull
  public final LayoutEvaluationTabBinding tab;

  @NonNull
  public final TextView tasterCount;

  @NonNull
  public final TextView tvBtn2Price;

  @NonNull
  public final TextView tvBtn3Desc;

  @NonNull
  public final TextView tvEvaluationList;

  @NonNull
  public final TextView tvEvaluationResult;

  @NonNull
  public final TextView tvIntroduceContent;

  @NonNull
  public final TextView tvIntroduceTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceRange;

  @NonNull
  public final TextView tvQuestionCount;

  @NonNull
  public final TextView tvShare;

  /**
   * Called only from bind, after every lookup has returned non-null, so each final field is set
   * exactly once and none is null afterwards.
   */
  private ActivityMindEvaluationDetailBinding(@NonNull LinearLayout rootView, @NonNull LayoutEvaluationTabBinding floatTab, @NonNull SimpleDraweeView imgHeader, @NonNull View layoutRecommend, @NonNull NestedScrollView nsvContent, @NonNull RelativeLayout rlBottomNormal, @NonNull RelativeLayout rlBottomVipExclusive, @NonNull TextView rlEvaluateNormal, @NonNull RecyclerView rvIntroduce, @NonNull RecyclerView rvRecommendList, @NonNull LayoutEvaluationTabBinding tab, @NonNull TextView tasterCount, @NonNull TextView tvBtn2Price, @NonNull TextView tvBtn3Desc, @NonNull TextView tvEvaluationList, @NonNull TextView tvEvaluationResult, @NonNull TextView tvIntroduceContent, @NonNull TextView tvIntroduceTitle, @NonNull TextView tvPrice, @NonNull TextView tvPriceRange, @NonNull TextView tvQuestionCount, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.floatTab = floatTab;
    this.imgHeader = imgHeader;
    this.layoutRecommend = layoutRecommend;
    this.nsvContent = nsvContent;
    this.rlBottomNormal = rlBottomNormal;
    this.rlBottomVipExclusive = rlBottomVipExclusive;
    this.rlEvaluateNormal = rlEvaluateNormal;
    this.rvIntroduce = rvIntroduce;
    this.rvRecommendList = rvRecommendList;
    this.tab = tab;
    this.tasterCount = tasterCount;
    this.tvBtn2Price = tvBtn2Price;
    this.tvBtn3Desc = tvBtn3Desc;
    this.tvEvaluationList = tvEvaluationList;
    this.tvEvaluationResult = tvEvaluationResult;
    this.tvIntroduceContent = tvIntroduceContent;
    this.tvIntroduceTitle = tvIntroduceTitle;
    this.tvPrice = tvPrice;
    this.tvPriceRange = tvPriceRange;
    this.tvQuestionCount = tvQuestionCount;
    this.tvShare = tvShare;
  }

  /**
   * Returns the root object that bind received, so the binding and the inflated view tree share
   * that one instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching. With no parent, LayoutInflater drops the root's
   * layout_ attributes from the XML.
   */
  @NonNull
  public static ActivityMindEvaluationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for layout params. parent must be non-null when attachToParent is true, since
   * addView is then called on it directly.
   */
  @NonNull
  public static ActivityMindEvaluationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so that the inflater never attaches by itself; the step below attaches
    // instead, and bind runs on the same root either way.
    View root = inflater.inflate(LayoutIds.activity_mind_evaluation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required id below rootView in a fixed order and builds the binding only if all
   * of them are present. It can also be called directly on a tree inflated elsewhere, as long as
   * that tree matches this layout.
   */
  @NonNull
  public static ActivityMindEvaluationDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so once control leaves the labelled block early, this holds the
    // id that just failed.
    int id;
    missingId: {
      id = ViewIds.float_tab;
      // Found as a plain View first, because only a non-null result may be handed to the nested
      // bind on the next line.
      View floatTabView = ViewBindings.findChildViewById(rootView, id);
      if (floatTabView == null) {
        break missingId;
      }
      LayoutEvaluationTabBinding floatTab = LayoutEvaluationTabBinding.bind(floatTabView);

      id = ViewIds.img_header;
      // findChildViewById is generic, so the cast to SimpleDraweeView happens at this assignment.
      // A view of another class under img_header throws ClassCastException here instead of
      // reaching the missing-id path.
      SimpleDraweeView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = ViewIds.layout_recommend;
      View layoutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommend == null) {
        break missingId;
      }

      id = ViewIds.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = ViewIds.rl_bottom_normal;
      RelativeLayout rlBottomNormal = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomNormal == null) {
        break missingId;
      }

      id = ViewIds.rl_bottom_vip_exclusive;
      RelativeLayout rlBottomVipExclusive = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomVipExclusive == null) {
        break missingId;
      }

      id = ViewIds.rl_evaluate_normal;
      TextView rlEvaluateNormal = ViewBindings.findChildViewById(rootView, id);
      if (rlEvaluateNormal == null) {
        break missingId;
      }

      id = ViewIds.rv_introduce;
      RecyclerView rvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (rvIntroduce == null) {
        break missingId;
      }

      id = ViewIds.rv_recommend_list;
      RecyclerView rvRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendList == null) {
        break missingId;
      }

      id = ViewIds.tab;
      // The second include of the same tab layout goes through the same null check and nested bind
      // as float_tab, but yields its own object.
      View tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }
      LayoutEvaluationTabBinding tab = LayoutEvaluationTabBinding.bind(tabView);

      id = ViewIds.taster_count;
      TextView tasterCount = ViewBindings.findChildViewById(rootView, id);
      if (tasterCount == null) {
        break missingId;
      }

      id = ViewIds.tv_btn2_price;
      TextView tvBtn2Price = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn2Price == null) {
        break missingId;
      }

      id = ViewIds.tv_btn3_desc;
      TextView tvBtn3Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn3Desc == null) {
        break missingId;
      }

      id = ViewIds.tv_evaluation_list;
      TextView tvEvaluationList = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationList == null) {
        break missingId;
      }

      id = ViewIds.tv_evaluation_result;
      TextView tvEvaluationResult = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationResult == null) {
        break missingId;
      }

      id = ViewIds.tv_introduce_content;
      TextView tvIntroduceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceContent == null) {
        break missingId;
      }

      id = ViewIds.tv_introduce_title;
      TextView tvIntroduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_price_range;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = ViewIds.tv_question_count;
      TextView tvQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionCount == null) {
        break missingId;
      }

      id = ViewIds.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast here is what requires the
      // root to be a LinearLayout.
      return new ActivityMindEvaluationDetailBinding((LinearLayout) rootView, floatTab, imgHeader, layoutRecommend, nsvContent, rlBottomNormal, rlBottomVipExclusive, rlEvaluateNormal, rvIntroduce, rvRecommendList, tab, tasterCount, tvBtn2Price, tvBtn3Desc, tvEvaluationList, tvEvaluationResult, tvIntroduceContent, tvIntroduceTitle, tvPrice, tvPriceRange, tvQuestionCount, tvShare);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form, so the message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Checks run top to bottom and stop at the first gap: with both tv_price and tv_share absent,
    // only tv_price is named. The exception is unchecked, so it also passes out of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
