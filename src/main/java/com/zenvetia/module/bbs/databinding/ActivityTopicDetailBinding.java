/*
 * Declares the data-binding base for the topic detail screen: it holds the views the layout
 * exposes plus two bindable variables, a data object and a view model. Their setters are abstract
 * and left to a subclass, which stores the value and schedules a rebind. The static bind and
 * inflate methods go through the library's ViewDataBinding helpers with this layout's id, and the
 * plain variants use DataBindingUtil's default binding component.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailDataObject;
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailViewModel;

import app.ids.LayoutIds;

public abstract class ActivityTopicDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActionbarBack;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvHasSubscribe;

  @NonNull
  public final ImageButton btnSubscribe;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final View dividerBelowTab;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivTopicDie;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutTopicDie;

  @NonNull
  public final TextView tvSeeAndComment;

  @NonNull
  public final TextView tvTabHot;

  @NonNull
  public final TextView tvTabNew;

  @NonNull
  public final TextView tvTabRule;

  @NonNull
  public final TextView tvTopicDetail;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvToolbarTopicName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Last value given to setDataObject; subclasses read it when evaluating binding expressions, and
   * getDataObject returns it, null until one is set.
   */
  @Bindable
  protected TopicDetailDataObject mDataObject;

  /**
   * Last value given to setViewModel and returned by getViewModel; null until one is set.
   */
  @Bindable
  protected TopicDetailViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers; some
   * views passed here, such as barrier, layoutCoordinator and layoutTab, are not kept as fields.
   */
  protected ActivityTopicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActionbarBack, Barrier barrier, TextView tvSubscribe, TextView tvHasSubscribe,
      ImageButton btnSubscribe, ImageView ivShare, View dividerBelowTab, ImageView ivArrow,
      ImageView ivBack, ImageView ivBackground, ImageView ivCover, ImageView ivTopicComplete,
      ImageView ivTopicDie, AppBarLayout appBar, CoordinatorLayout layoutCoordinator,
      ConstraintLayout layoutHeader, LinearLayoutCompat layoutTab, ConstraintLayout layoutToolbar,
      ConstraintLayout layoutToolbarDie, ConstraintLayout layoutTopicDie, TextView tvSeeAndComment,
      TextView tvTabHot, TextView tvTabNew, TextView tvTabRule, TextView tvTopicDetail,
      TextView tvTopicName, TextView tvToolbarTopicName, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionbarBack = ivActionbarBack;
    this.tvSubscribe = tvSubscribe;
    this.tvHasSubscribe = tvHasSubscribe;
    this.btnSubscribe = btnSubscribe;
    this.ivShare = ivShare;
    this.dividerBelowTab = dividerBelowTab;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivCover = ivCover;
    this.ivTopicDie = ivTopicDie;
    this.appBar = appBar;
    this.layoutHeader = layoutHeader;
    this.layoutTopicDie = layoutTopicDie;
    this.tvSeeAndComment = tvSeeAndComment;
    this.tvTabHot = tvTabHot;
    this.tvTabNew = tvTabNew;
    this.tvTabRule = tvTabRule;
    this.tvTopicDetail = tvTopicDetail;
    this.tvTopicName = tvTopicName;
    this.tvToolbarTopicName = tvToolbarTopicName;
    this.viewPager = viewPager;
  }

  /**
   * ActivityTopicDetailBindingImpl stores the value in mDataObject, marks it dirty and requests a
   * rebind; null is accepted and hides the topic detail, name and counts.
   */
  public abstract void setDataObject(@Nullable TopicDetailDataObject dataObject);

  @Nullable
  public TopicDetailDataObject getDataObject() {
    return mDataObject;
  }

  public abstract void setViewModel(@Nullable TopicDetailViewModel viewModel);

  @Nullable
  public TopicDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Binds a view already inflated from the topic detail layout using the given component, and
   * casts the result to this type.
   */
  @Deprecated
  public static ActivityTopicDetailBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTopicDetailBinding)bind(component, view, LayoutIds.activity_topic_detail);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @Deprecated
  @NonNull
  public static ActivityTopicDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityTopicDetailBinding)inflateInternal(inflater, LayoutIds.activity_topic_detail, null, false, component);
  }

  /**
   * Same as bindWithComponent with DataBindingUtil's default component, which is null unless one
   * was set.
   */
  public static ActivityTopicDetailBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as inflateWithComponent with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
