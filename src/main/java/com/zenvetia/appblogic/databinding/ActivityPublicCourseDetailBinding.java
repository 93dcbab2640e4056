/*
 * Wraps the inflated activity_public_course_detail layout and exposes thirty-five of its views as
 * typed final fields. These include tab RadioButtons, a NestedScrollView, a BannerV, a
 * CommentStarView and four RecyclerViews. Both inflate overloads end in bind, which checks every
 * id in one fixed sequence inside a labeled block. It then either hands all views to the private
 * constructor or throws a NullPointerException naming the first id that was not found. Callers
 * therefore get a fully populated object or none, and the layout root must be a LinearLayout for
 * the final cast.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.calligraphy.base.banner.BannerV;
import com.zenvetia.dailystudy.quality.CommentStarView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds activity_public_course_detail.
 */
public final class ActivityPublicCourseDetailBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, which returns the same object bind was given,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound separately from the three RadioButton fields below. Each button is looked up by its own
   * id, so all four ids must exist in the layout.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbCourseIntro;

  @NonNull
  public final RadioButton rbComment;

  @NonNull
  public final RadioButton rbRecommend;

  /**
   * Views placed inside this scroll container are still bound directly. Each lookup searches the
   * whole tree beneath the root, not only its direct children.
   */
  @NonNull
  public final NestedScrollView nsContent;

  /**
   * Typed as the custom BannerV, so the view under ViewIds.banner must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final BannerV banner;

  @NonNull
  public final TextView tvBannerCur;

  @NonNull
  public final TextView tvBannerTotal;

  @NonNull
  public final LinearLayout llCourseInfo;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final RecyclerView rvLabelList;

  @NonNull
  public final LinearLayout layoutFree;

  @NonNull
  public final TextView tvFreeApplyCount;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPreferential;

  @NonNull
  public final TextView tvApplyCount;

  @NonNull
  public final LinearLayout layoutIntroduce;

  @NonNull
  public final LinearLayout llPics;

  @NonNull
  public final TextView introPlaceholder;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreNum;

  /**
   * Same typing rule as banner: rating_bar must resolve to a CommentStarView or subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final CommentStarView ratingBar;

  @NonNull
  public final RecyclerView rvCommentTag;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvCommentMore;

  @NonNull
  public final LinearLayout layoutRecommend;

  @NonNull
  public final RecyclerView rvRecommendCourse;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView buyVipDesc;

  @NonNull
  public final TextView tvWatchFree;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvGoToClass;

  @NonNull
  public final TextView tvToLearn;

  /**
   * Private and does no checking. Many parameters share a type (fourteen TextViews, seven
   * LinearLayouts and four RecyclerViews among them), so reordering arguments in the call at the
   * end of bind would still compile but bind the wrong views.
   */
  private ActivityPublicCourseDetailBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbCourseIntro, @NonNull RadioButton rbComment, @NonNull RadioButton rbRecommend, @NonNull NestedScrollView nsContent, @NonNull BannerV banner, @NonNull TextView tvBannerCur, @NonNull TextView tvBannerTotal, @NonNull LinearLayout llCourseInfo, @NonNull TextView tvCourseName, @NonNull RecyclerView rvLabelList, @NonNull LinearLayout layoutFree, @NonNull TextView tvFreeApplyCount, @NonNull LinearLayout layoutPrice, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPreferential, @NonNull TextView tvApplyCount, @NonNull LinearLayout layoutIntroduce, @NonNull LinearLayout llPics, @NonNull TextView introPlaceholder, @NonNull LinearLayout layoutComment, @NonNull TextView tvScore, @NonNull TextView tvScoreNum, @NonNull CommentStarView ratingBar, @NonNull RecyclerView rvCommentTag, @NonNull RecyclerView rvComment, @NonNull TextView tvCommentMore, @NonNull LinearLayout layoutRecommend, @NonNull RecyclerView rvRecommendCourse, @NonNull LinearLayout llStatus, @NonNull TextView buyVipDesc, @NonNull TextView tvWatchFree, @NonNull TextView tvBuyNow, @NonNull TextView tvGoToClass, @NonNull TextView tvToLearn) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbCourseIntro = rbCourseIntro;
    this.rbComment = rbComment;
    this.rbRecommend = rbRecommend;
    this.nsContent = nsContent;
    this.banner = banner;
    this.tvBannerCur = tvBannerCur;
    this.tvBannerTotal = tvBannerTotal;
    this.llCourseInfo = llCourseInfo;
    this.tvCourseName = tvCourseName;
    this.rvLabelList = rvLabelList;
    this.layoutFree = layoutFree;
    this.tvFreeApplyCount = tvFreeApplyCount;
    this.layoutPrice = layoutPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPreferential = tvPreferential;
    this.tvApplyCount = tvApplyCount;
    this.layoutIntroduce = layoutIntroduce;
    this.llPics = llPics;
    this.introPlaceholder = introPlaceholder;
    this.layoutComment = layoutComment;
    this.tvScore = tvScore;
    this.tvScoreNum = tvScoreNum;
    this.ratingBar = ratingBar;
    this.rvCommentTag = rvCommentTag;
    this.rvComment = rvComment;
    this.tvCommentMore = tvCommentMore;
    this.layoutRecommend = layoutRecommend;
    this.rvRecommendCourse = rvRecommendCourse;
    this.llStatus = llStatus;
    this.buyVipDesc = buyVipDesc;
    this.tvWatchFree = tvWatchFree;
    this.tvBuyNow = tvBuyNow;
    this.tvGoToClass = tvGoToClass;
    this.tvToLearn = tvToLearn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached. The
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false keeps the return value as the
    // layout root, which bind expects, instead of the parent.
    View root = inflater.inflate(LayoutIds.activity_public_course_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is invoked on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicCourseDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the check that failed for the
    // message at the end.
    int id;
    missingId: {
      id = ViewIds.radio_group;
      // The lookup walks the root's children in index order and searches beneath each one. If an
      // id appears twice, the first match in that order is the view that gets bound.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ViewIds.rb_course_intro;
      RadioButton rbCourseIntro = ViewBindings.findChildViewById(rootView, id);
      if (rbCourseIntro == null) {
        break missingId;
      }

      id = ViewIds.rb_comment;
      RadioButton rbComment = ViewBindings.findChildViewById(rootView, id);
      if (rbComment == null) {
        break missingId;
      }

      id = ViewIds.rb_recommend;
      RadioButton rbRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rbRecommend == null) {
        break missingId;
      }

      id = ViewIds.ns_content;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = ViewIds.banner;
      BannerV banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.tv_banner_cur;
      TextView tvBannerCur = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerCur == null) {
        break missingId;
      }

      id = ViewIds.tv_banner_total;
      TextView tvBannerTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTotal == null) {
        break missingId;
      }

      id = ViewIds.ll_course_info;
      LinearLayout llCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCourseInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = ViewIds.rv_label_list;
      RecyclerView rvLabelList = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelList == null) {
        break missingId;
      }

      id = ViewIds.layout_free;
      LinearLayout layoutFree = ViewBindings.findChildViewById(rootView, id);
      if (layoutFree == null) {
        break missingId;
      }

      id = ViewIds.tv_free_apply_count;
      TextView tvFreeApplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeApplyCount == null) {
        break missingId;
      }

      id = ViewIds.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_preferential;
      TextView tvPreferential = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferential == null) {
        break missingId;
      }

      id = ViewIds.tv_apply_count;
      TextView tvApplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyCount == null) {
        break missingId;
      }

      id = ViewIds.layout_introduce;
      LinearLayout layoutIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntroduce == null) {
        break missingId;
      }

      id = ViewIds.ll_pics;
      LinearLayout llPics = ViewBindings.findChildViewById(rootView, id);
      if (llPics == null) {
        break missingId;
      }

      id = ViewIds.intro_placeholder;
      TextView introPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (introPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.layout_comment;
      LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      // Lookup order matters only for the error message. With both tv_score and tv_buy_now absent,
      // the exception names tv_score, because its check runs first and the block is left there.
      id = ViewIds.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = ViewIds.tv_score_num;
      TextView tvScoreNum = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreNum == null) {
        break missingId;
      }

      id = ViewIds.rating_bar;
      CommentStarView ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = ViewIds.rv_comment_tag;
      RecyclerView rvCommentTag = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentTag == null) {
        break missingId;
      }

      id = ViewIds.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = ViewIds.tv_comment_more;
      TextView tvCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentMore == null) {
        break missingId;
      }

      id = ViewIds.layout_recommend;
      LinearLayout layoutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommend == null) {
        break missingId;
      }

      id = ViewIds.rv_recommend_course;
      RecyclerView rvRecommendCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendCourse == null) {
        break missingId;
      }

      id = ViewIds.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = ViewIds.buy_vip_desc;
      TextView buyVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (buyVipDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_watch_free;
      TextView tvWatchFree = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchFree == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_now;
      TextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = ViewIds.tv_go_to_class;
      TextView tvGoToClass = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToClass == null) {
        break missingId;
      }

      id = ViewIds.tv_to_learn;
      TextView tvToLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvToLearn == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups were non-null. The LinearLayout cast throws
      // ClassCastException if the layout root is another view type.
      return new ActivityPublicCourseDetailBinding((LinearLayout) rootView, radioGroup, rbCourseIntro, rbComment, rbRecommend, nsContent, banner, tvBannerCur, tvBannerTotal, llCourseInfo, tvCourseName, rvLabelList, layoutFree, tvFreeApplyCount, layoutPrice, tvOriginalPrice, tvPreferential, tvApplyCount, layoutIntroduce, llPics, introPlaceholder, layoutComment, tvScore, tvScoreNum, ratingBar, rvCommentTag, rvComment, tvCommentMore, layoutRecommend, rvRecommendCourse, llStatus, buyVipDesc, tvWatchFree, tvBuyNow, tvGoToClass, tvToLearn);
    }
    // Resolves the failing id to its full resource name. For example, a missing tv_to_learn yields
    // a message ending in id/tv_to_learn, and the NullPointerException carries it to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
