package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binds a suggestion item with a ConstraintLayout root and two text children, which it exposes as
 * the public fields content and title. inflateAndAttach inflates the layout, adds it to a parent
 * if asked, and passes it to bind. bind looks up tv_content and then tv_title, stores both views
 * with the root, and throws a NullPointerException naming the first ID it cannot find.
 */
public final class ItemSecondSuggestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView content;

  /**
   * Typed as AppCompatTextView, so the view with ID tv_title must be an AppCompatTextView or a
   * subclass, or the lookup in bind fails with a cast error.
   */
  @NonNull
  public final AppCompatTextView title;

  private ItemSecondSuggestBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView content, @NonNull AppCompatTextView title) {
    this.rootLayout = rootLayout;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSecondSuggestBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewRoot, boolean attachToViewRoot) {
    // attachToRoot false makes viewRoot supply only layout params. The addView below requires
    // viewRoot to be non-null when attachToViewRoot is true.
    View root_view = inflater.inflate(LayoutIds.item_second_suggest, viewRoot, false);
    if (attachToViewRoot) {
      viewRoot.addView(root_view);
    }
    return bind(root_view);
  }

  @NonNull
  public static ItemSecondSuggestBinding bind(@NonNull View rootView) {
    // id names the lookup in progress, so if tv_content is found but tv_title is not, the error
    // message names tv_title.
    int id;
    missingId: {
      id = ViewIds.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found.
      return new ItemSecondSuggestBinding((ConstraintLayout) rootView, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSecondSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
