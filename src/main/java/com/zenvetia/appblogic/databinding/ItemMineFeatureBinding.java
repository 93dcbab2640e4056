/*
 * Binds item_mine_feature: a LinearLayout root with label, credit and title TextViews and an icon
 * ImageView. inflate builds the tree, attaches it only on request, and passes it to bind. bind
 * looks up four mine_feature ids in a fixed order and either builds the binding or throws, naming
 * the first id that is missing. The field names differ from the ids they hold, so the pairing is
 * set only by the lookup order in bind.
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
 * Holds the views of the item_mine_feature layout. Every lookup in bind must succeed before an
 * instance exists.
 */
public final class ItemMineFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemLabel;

  @NonNull
  public final TextView creditNum;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemMineFeatureBinding(@NonNull LinearLayout rootView, @NonNull TextView itemLabel, @NonNull TextView creditNum, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.itemLabel = itemLabel;
    this.creditNum = creditNum;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; the optional attach below needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_mine_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineFeatureBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after the block can name the view that was
    // not found.
    int id;
    missingId: {
      // The pairings are itemLabel from mine_feature_label, creditNum from mine_feature_credit,
      // icon from mine_feature_icon and title from mine_feature_title.
      id = ViewIds.mine_feature_label;
      TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      id = ViewIds.mine_feature_credit;
      TextView creditNum = ViewBindings.findChildViewById(rootView, id);
      if (creditNum == null) {
        break missingId;
      }

      id = ViewIds.mine_feature_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.mine_feature_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor's argument order must match its parameter order: three of the four
      // children are TextViews, so a swap would still compile.
      return new ItemMineFeatureBinding((LinearLayout) rootView, itemLabel, creditNum, icon, title);
    }
    // If several ids are missing, the message names the earliest in lookup order: label, credit,
    // icon, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
