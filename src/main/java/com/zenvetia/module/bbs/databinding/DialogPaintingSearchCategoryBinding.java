/*
 * Holds the search category dialog's four recycler lists and its close, reset and confirm buttons,
 * found once when the layout is inflated or bound. bind looks each required view up in turn and
 * builds the holder only if all of them are present. Otherwise the first missing id is turned into
 * its resource name and reported in a NullPointerException. No state is kept beyond the view
 * references.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for dialog_painting_search_category.
 */
public final class DialogPaintingSearchCategoryBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the given view to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final RecyclerView rvAuthor;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnConfirm;

  private DialogPaintingSearchCategoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvContent, @NonNull RecyclerView rvTime, @NonNull RecyclerView rvAuthor, @NonNull ImageView btnClose, @NonNull TextView btnReset, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.rvCategory = rvCategory;
    this.rvContent = rvContent;
    this.rvTime = rvTime;
    this.rvAuthor = rvAuthor;
    this.btnClose = btnClose;
    this.btnReset = btnReset;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaintingSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent so its layout params resolve, but it is added only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static DialogPaintingSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_painting_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaintingSearchCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call. id always holds the
    // id being looked up, so after a break it names the missing view.
    missingId: {
      id = ViewIds.rv_category;
      // findChildViewById searches the views below rootView, so an id on the root itself is not
      // matched.
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = ViewIds.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = ViewIds.rv_time;
      RecyclerView rvTime = ViewBindings.findChildViewById(rootView, id);
      if (rvTime == null) {
        break missingId;
      }

      id = ViewIds.rv_author;
      RecyclerView rvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rvAuthor == null) {
        break missingId;
      }

      id = ViewIds.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = ViewIds.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // When several views are missing, the lookup order decides which one is reported: the first
      // in this sequence.
      return new DialogPaintingSearchCategoryBinding((LinearLayout) rootView, rvCategory, rvContent, rvTime, rvAuthor, btnClose, btnReset, btnConfirm);
    }
    // Turning the integer id into its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
