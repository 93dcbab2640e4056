/*
 * Binds an item_main_mine row: a LinearLayout root with an icon image and two labels. inflate
 * builds the tree and passes it to bind. bind resolves mine_func_icon, mine_func_title and
 * mine_func_tips in that order, and names the first absent one in a NullPointerException.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of the item_main_mine layout. Every lookup in bind must succeed before an
 * instance exists.
 */
public final class ItemMainMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from the ids: this one is found under mine_func_icon.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Found under mine_func_title.
   */
  @NonNull
  public final TextView title;

  /**
   * Found under mine_func_tips.
   */
  @NonNull
  public final TextView tipsLabel;

  private ItemMainMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView tipsLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.tipsLabel = tipsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching, when asked, happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_main_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainMineBinding bind(@NonNull View rootView) {
    // Holds the id under search; if all three lookups pass, the return inside the block skips the
    // throw below.
    int id;
    missingId: {
      id = ViewIds.mine_func_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.mine_func_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.mine_func_tips;
      TextView tipsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tipsLabel == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ItemMainMineBinding((LinearLayout) rootView, icon, title, tipsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
