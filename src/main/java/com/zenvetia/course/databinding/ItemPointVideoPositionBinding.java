/*
 * Binds item_point_video_position: a LinearLayout root with a SimpleDraweeView, a FrameLayout, a
 * TextView and a nested LinearLayout. bind resolves these four ids in order and throws at the
 * first missing one, so a binding object always holds all four. The root and
 * itemPointVideoPositionTimeLayout are both LinearLayouts but separate views, and getRoot returns
 * only the root.
 */
package com.zenvetia.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding for layout item_point_video_position.
 */
public final class ItemPointVideoPositionBinding implements ViewBinding {
  /**
   * The outer LinearLayout, not the same object as itemPointVideoPositionTimeLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView itemPointVideoPositionImage;

  @NonNull
  public final FrameLayout itemPointVideoPositionLayout;

  @NonNull
  public final TextView itemPointVideoPositionTime;

  @NonNull
  public final LinearLayout itemPointVideoPositionTimeLayout;

  /**
   * Called only from bind, with views already checked for null.
   */
  private ItemPointVideoPositionBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView itemPointVideoPositionImage, @NonNull FrameLayout itemPointVideoPositionLayout, @NonNull TextView itemPointVideoPositionTime, @NonNull LinearLayout itemPointVideoPositionTimeLayout) {
    this.rootView = rootView;
    this.itemPointVideoPositionImage = itemPointVideoPositionImage;
    this.itemPointVideoPositionLayout = itemPointVideoPositionLayout;
    this.itemPointVideoPositionTime = itemPointVideoPositionTime;
    this.itemPointVideoPositionTimeLayout = itemPointVideoPositionTimeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointVideoPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; no parent is involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointVideoPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root itself, which is the view bind expects
    // to receive.
    View root = inflater.inflate(LayoutIds.item_point_video_position, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointVideoPositionBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so a break leaves it on the view that failed.
    missingId: {
      id = ViewIds.item_point_video_position_image;
      SimpleDraweeView itemPointVideoPositionImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPointVideoPositionImage == null) {
        break missingId;
      }

      id = ViewIds.item_point_video_position_layout;
      FrameLayout itemPointVideoPositionLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemPointVideoPositionLayout == null) {
        break missingId;
      }

      id = ViewIds.item_point_video_position_time;
      TextView itemPointVideoPositionTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPointVideoPositionTime == null) {
        break missingId;
      }

      // Example: when only item_point_video_position_time_layout is missing, the first three
      // lookups succeed and the exception names that last id.
      id = ViewIds.item_point_video_position_time_layout;
      LinearLayout itemPointVideoPositionTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemPointVideoPositionTimeLayout == null) {
        break missingId;
      }

      // Any root other than a LinearLayout makes this cast throw ClassCastException.
      return new ItemPointVideoPositionBinding((LinearLayout) rootView, itemPointVideoPositionImage, itemPointVideoPositionLayout, itemPointVideoPositionTime, itemPointVideoPositionTimeLayout);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
