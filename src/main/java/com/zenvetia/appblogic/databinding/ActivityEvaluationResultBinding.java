/*
 * Wraps the evaluation-result layout: a root LinearLayout with nineteen children, including the
 * app's own ADView and EvaluationScoreView, a NestedScrollView, three RecyclerViews, several
 * TextViews and plain Views. Both inflate overloads create the tree and pass the root to bind.
 * bind resolves each id once, in field order, and throws on the first one absent. Only a complete
 * set of lookups yields an instance. The fields then point into that one view tree; inflating
 * again creates new views and a new binding.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.calligraphy.ui.bbs.advertise.ADView;
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.EvaluationScoreView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityEvaluationResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's ADView class, so the view with ad_view must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ADView adView;

  /**
   * Plain View fields such as this one accept any view type with the matching id; code needing a
   * subtype casts them itself.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final TextView conclusionText;

  @NonNull
  public final View evaluationListLayout;

  @NonNull
  public final RecyclerView evaluationRecyclerView;

  @NonNull
  public final View foodRecommendButton;

  @NonNull
  public final TextView lightText;

  @NonNull
  public final TextView memberNameText;

  @NonNull
  public final RecyclerView memberRecyclerView;

  @NonNull
  public final View moreEvaluationButton;

  @NonNull
  public final View retestButton;

  @NonNull
  public final View scoreLayout;

  /**
   * Typed as EvaluationScoreView; as with adView, a view of another class under score_view makes
   * bind fail with ClassCastException.
   */
  @NonNull
  public final EvaluationScoreView scoreView;

  /**
   * A NestedScrollView from androidx.core, held directly so callers can scroll it without another
   * lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View shareButton;

  @NonNull
  public final TextView startTestButton;

  @NonNull
  public final RecyclerView suggestionRecyclerView;

  /**
   * A plain View here, unlike the included binding objects of the data-binding layouts.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final View unevaluatedLayout;

  /**
   * Private, so instances come only from bind, after all nineteen views passed the null check.
   */
  private ActivityEvaluationResultBinding(@NonNull LinearLayout rootView, @NonNull ADView adView, @NonNull View backButton, @NonNull TextView conclusionText, @NonNull View evaluationListLayout, @NonNull RecyclerView evaluationRecyclerView, @NonNull View foodRecommendButton, @NonNull TextView lightText, @NonNull TextView memberNameText, @NonNull RecyclerView memberRecyclerView, @NonNull View moreEvaluationButton, @NonNull View retestButton, @NonNull View scoreLayout, @NonNull EvaluationScoreView scoreView, @NonNull NestedScrollView scrollView, @NonNull View shareButton, @NonNull TextView startTestButton, @NonNull RecyclerView suggestionRecyclerView, @NonNull View titleBar, @NonNull View unevaluatedLayout) {
    this.rootView = rootView;
    this.adView = adView;
    this.backButton = backButton;
    this.conclusionText = conclusionText;
    this.evaluationListLayout = evaluationListLayout;
    this.evaluationRecyclerView = evaluationRecyclerView;
    this.foodRecommendButton = foodRecommendButton;
    this.lightText = lightText;
    this.memberNameText = memberNameText;
    this.memberRecyclerView = memberRecyclerView;
    this.moreEvaluationButton = moreEvaluationButton;
    this.retestButton = retestButton;
    this.scoreLayout = scoreLayout;
    this.scoreView = scoreView;
    this.scrollView = scrollView;
    this.shareButton = shareButton;
    this.startTestButton = startTestButton;
    this.suggestionRecyclerView = suggestionRecyclerView;
    this.titleBar = titleBar;
    this.unevaluatedLayout = unevaluatedLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and its layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the returned view is the layout root that bind must search; parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(LayoutIds.activity_evaluation_result, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, such as by setContentView, if it is a LinearLayout
   * holding all the ids below.
   */
  @NonNull
  public static ActivityEvaluationResultBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up; after a break it still holds the id that was not found.
    int id;
    // Labeled block: a failed lookup breaks straight to the throw, skipping the constructor.
    missingId: {
      // Lookups follow field order; if both ad_view and unevaluated_layout were absent, the
      // message would name ad_view only. findChildViewById searches the root's descendants, not
      // the root itself.
      id = ViewIds.ad_view;
      ADView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = ViewIds.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.conclusion_text;
      TextView conclusionText = ViewBindings.findChildViewById(rootView, id);
      if (conclusionText == null) {
        break missingId;
      }

      id = ViewIds.evaluation_list_layout;
      View evaluationListLayout = ViewBindings.findChildViewById(rootView, id);
      if (evaluationListLayout == null) {
        break missingId;
      }

      id = ViewIds.evaluation_recycler_view;
      RecyclerView evaluationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (evaluationRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.food_recommend_button;
      View foodRecommendButton = ViewBindings.findChildViewById(rootView, id);
      if (foodRecommendButton == null) {
        break missingId;
      }

      id = ViewIds.light_text;
      TextView lightText = ViewBindings.findChildViewById(rootView, id);
      if (lightText == null) {
        break missingId;
      }

      id = ViewIds.member_name_text;
      TextView memberNameText = ViewBindings.findChildViewById(rootView, id);
      if (memberNameText == null) {
        break missingId;
      }

      id = ViewIds.member_recycler_view;
      RecyclerView memberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.more_evaluation_button;
      View moreEvaluationButton = ViewBindings.findChildViewById(rootView, id);
      if (moreEvaluationButton == null) {
        break missingId;
      }

      id = ViewIds.retest_button;
      View retestButton = ViewBindings.findChildViewById(rootView, id);
      if (retestButton == null) {
        break missingId;
      }

      id = ViewIds.score_layout;
      View scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = ViewIds.score_view;
      EvaluationScoreView scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.share_button;
      View shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.start_test_button;
      TextView startTestButton = ViewBindings.findChildViewById(rootView, id);
      if (startTestButton == null) {
        break missingId;
      }

      id = ViewIds.suggestion_recycler_view;
      RecyclerView suggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.unevaluated_layout;
      View unevaluatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (unevaluatedLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityEvaluationResultBinding((LinearLayout) rootView, adView, backButton, conclusionText, evaluationListLayout, evaluationRecyclerView, foodRecommendButton, lightText, memberNameText, memberRecyclerView, moreEvaluationButton, retestButton, scoreLayout, scoreView, scrollView, shareButton, startTestButton, suggestionRecyclerView, titleBar, unevaluatedLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here with its resource name, not later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
