/*
 * Binds a layout of ten buttons under a LinearLayout root. bind resolves every button by id in a
 * fixed order, from btn_comment to btn_work, and throws as soon as one is missing. When all of
 * them are found, they are passed to the private constructor and exposed as public final fields.
 * Both inflate overloads end in bind, so an inflated layout is checked the same way as a view that
 * is bound directly.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityFakemainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnComment;

  @NonNull
  public final Button btnDiscovery;

  @NonNull
  public final Button btnMytask;

  @NonNull
  public final Button btnPaintingCrop;

  @NonNull
  public final Button btnPaintingSave;

  @NonNull
  public final Button btnPaintingSearch;

  @NonNull
  public final Button btnPraise;

  @NonNull
  public final Button btnTopic;

  @NonNull
  public final Button btnUser;

  @NonNull
  public final Button btnWork;

  /**
   * Private, so an instance exists only after bind has found every button.
   */
  private ActivityFakemainBinding(@NonNull LinearLayout rootView, @NonNull Button btnComment,
      @NonNull Button btnDiscovery, @NonNull Button btnMytask, @NonNull Button btnPaintingCrop,
      @NonNull Button btnPaintingSave, @NonNull Button btnPaintingSearch,
      @NonNull Button btnPraise, @NonNull Button btnTopic, @NonNull Button btnUser,
      @NonNull Button btnWork) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.btnDiscovery = btnDiscovery;
    this.btnMytask = btnMytask;
    this.btnPaintingCrop = btnPaintingCrop;
    this.btnPaintingSave = btnPaintingSave;
    this.btnPaintingSearch = btnPaintingSearch;
    this.btnPraise = btnPraise;
    this.btnTopic = btnTopic;
    this.btnUser = btnUser;
    this.btnWork = btnWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakemainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakemainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent afterwards when asked; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.activity_fakemain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFakemainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after any break it identifies the missing
    // view.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below. A
    // successful run never reaches the throw, because the block ends in a return.
    missingId: {
      // Lookup order decides what is reported: if btn_comment and btn_work are both absent, the
      // error names btn_comment, because the search stops at the first gap.
      id = ViewIds.btn_comment;
      // Searches inside the root's child views and never matches the root itself.
      Button btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = ViewIds.btn_discovery;
      Button btnDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscovery == null) {
        break missingId;
      }

      id = ViewIds.btn_mytask;
      Button btnMytask = ViewBindings.findChildViewById(rootView, id);
      if (btnMytask == null) {
        break missingId;
      }

      id = ViewIds.btn_painting_crop;
      Button btnPaintingCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnPaintingCrop == null) {
        break missingId;
      }

      id = ViewIds.btn_painting_save;
      Button btnPaintingSave = ViewBindings.findChildViewById(rootView, id);
      if (btnPaintingSave == null) {
        break missingId;
      }

      id = ViewIds.btn_painting_search;
      Button btnPaintingSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnPaintingSearch == null) {
        break missingId;
      }

      id = ViewIds.btn_praise;
      Button btnPraise = ViewBindings.findChildViewById(rootView, id);
      if (btnPraise == null) {
        break missingId;
      }

      id = ViewIds.btn_topic;
      Button btnTopic = ViewBindings.findChildViewById(rootView, id);
      if (btnTopic == null) {
        break missingId;
      }

      id = ViewIds.btn_user;
      Button btnUser = ViewBindings.findChildViewById(rootView, id);
      if (btnUser == null) {
        break missingId;
      }

      id = ViewIds.btn_work;
      Button btnWork = ViewBindings.findChildViewById(rootView, id);
      if (btnWork == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityFakemainBinding((LinearLayout) rootView, btnComment, btnDiscovery,
          btnMytask, btnPaintingCrop, btnPaintingSave, btnPaintingSearch, btnPraise, btnTopic,
          btnUser, btnWork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
