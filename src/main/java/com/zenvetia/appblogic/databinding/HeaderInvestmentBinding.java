/*
 * Binds header_investment, a LinearLayout root holding ten views. It has three RecyclerViews for
 * course, finance and money lists, one SimpleDraweeView, and six plain Views for titles, layouts,
 * entries and "more" links. inflate creates the tree and delegates to bind. bind fetches each view
 * by ID, in a fixed order, and stops at the first one not found. A returned binding has every
 * field set, and each field is final.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class HeaderInvestmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three RecyclerView fields are cast during lookup, so each ID must name a RecyclerView in
   * the layout.
   */
  @NonNull
  public final RecyclerView courseList;

  /**
   * Typed as View, so any widget class with this ID is accepted.
   */
  @NonNull
  public final View courseTitle;

  @NonNull
  public final View financeLayout;

  @NonNull
  public final RecyclerView financeList;

  @NonNull
  public final View financeMore;

  @NonNull
  public final View fundEntry;

  @NonNull
  public final SimpleDraweeView moneyHeadImage;

  @NonNull
  public final View moneyLayout;

  @NonNull
  public final RecyclerView moneyList;

  @NonNull
  public final View moneyMore;

  /**
   * Eleven parameters in a set order. Several share the type View, so a swapped argument still
   * compiles; the call in bind must keep this order.
   */
  private HeaderInvestmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView courseList, @NonNull View courseTitle, @NonNull View financeLayout, @NonNull RecyclerView financeList, @NonNull View financeMore, @NonNull View fundEntry, @NonNull SimpleDraweeView moneyHeadImage, @NonNull View moneyLayout, @NonNull RecyclerView moneyList, @NonNull View moneyMore) {
    this.rootView = rootView;
    this.courseList = courseList;
    this.courseTitle = courseTitle;
    this.financeLayout = financeLayout;
    this.financeList = financeList;
    this.financeMore = financeMore;
    this.fundEntry = fundEntry;
    this.moneyHeadImage = moneyHeadImage;
    this.moneyLayout = moneyLayout;
    this.moneyList = moneyList;
    this.moneyMore = moneyMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderInvestmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderInvestmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but attaches later, only when attachToParent is true;
    // then parent must be non-null.
    View root = inflater.inflate(LayoutIds.header_investment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderInvestmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order here decides which ID is reported when more than one view is missing: the
      // first in this sequence.
      id = ViewIds.course_list;
      // findChildViewById searches the children of rootView and returns null when rootView is not
      // a ViewGroup, which would end bind at this first lookup.
      RecyclerView courseList = ViewBindings.findChildViewById(rootView, id);
      if (courseList == null) {
        break missingId;
      }

      id = ViewIds.course_title;
      View courseTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseTitle == null) {
        break missingId;
      }

      id = ViewIds.finance_layout;
      View financeLayout = ViewBindings.findChildViewById(rootView, id);
      if (financeLayout == null) {
        break missingId;
      }

      id = ViewIds.finance_list;
      RecyclerView financeList = ViewBindings.findChildViewById(rootView, id);
      if (financeList == null) {
        break missingId;
      }

      id = ViewIds.finance_more;
      View financeMore = ViewBindings.findChildViewById(rootView, id);
      if (financeMore == null) {
        break missingId;
      }

      id = ViewIds.fund_entry;
      View fundEntry = ViewBindings.findChildViewById(rootView, id);
      if (fundEntry == null) {
        break missingId;
      }

      // The assignment type SimpleDraweeView drives the generic cast; a different view class at
      // this ID throws ClassCastException.
      id = ViewIds.money_head_image;
      SimpleDraweeView moneyHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (moneyHeadImage == null) {
        break missingId;
      }

      id = ViewIds.money_layout;
      View moneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = ViewIds.money_list;
      RecyclerView moneyList = ViewBindings.findChildViewById(rootView, id);
      if (moneyList == null) {
        break missingId;
      }

      id = ViewIds.money_more;
      View moneyMore = ViewBindings.findChildViewById(rootView, id);
      if (moneyMore == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new HeaderInvestmentBinding((LinearLayout) rootView, courseList, courseTitle, financeLayout, financeList, financeMore, fundEntry, moneyHeadImage, moneyLayout, moneyList, moneyMore);
    }
    // id keeps the value set just before the failing lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
