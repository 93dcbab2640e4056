/*
 * Holds typed references to the dialog_point_video_position views under a LinearLayout root: a
 * title view, a loading FrameLayout, a no-data layout and a RecyclerView. Inflation always ends in
 * bind, which resolves the four ids in that order and throws naming the first one absent. All four
 * fields are filled at construction and never change, so callers can use them without null checks.
 */
package com.zenvetia.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.zenvetia.core.ui.CommonTitleView;
import com.zenvetia.core.ui.ZenvetiaNoDataLayout;

/**
 * View binding for layout dialog_point_video_position.
 */
public final class DialogPointVideoPositionBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final FrameLayout dialogPointVideoLoadingLayout;

  @NonNull
  public final ZenvetiaNoDataLayout dialogPointVideoNoDataLayout;

  @NonNull
  public final RecyclerView dialogPointVideoRecyclerview;

  /**
   * Reached only from bind, after all four lookups succeed.
   */
  private DialogPointVideoPositionBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleView commonTitle, @NonNull FrameLayout dialogPointVideoLoadingLayout, @NonNull ZenvetiaNoDataLayout dialogPointVideoNoDataLayout, @NonNull RecyclerView dialogPointVideoRecyclerview) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.dialogPointVideoLoadingLayout = dialogPointVideoLoadingLayout;
    this.dialogPointVideoNoDataLayout = dialogPointVideoNoDataLayout;
    this.dialogPointVideoRecyclerview = dialogPointVideoRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointVideoPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointVideoPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching is done by the addView just
    // below instead.
    View root = inflater.inflate(LayoutIds.dialog_point_video_position, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointVideoPositionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. The first null result breaks out with id pointing at that
    // view, so later views are never searched.
    missingId: {
      id = ViewIds.common_title;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = ViewIds.dialog_point_video_loading_layout;
      FrameLayout dialogPointVideoLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPointVideoLoadingLayout == null) {
        break missingId;
      }

      id = ViewIds.dialog_point_video_no_data_layout;
      ZenvetiaNoDataLayout dialogPointVideoNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPointVideoNoDataLayout == null) {
        break missingId;
      }

      // If only the recycler view is missing, the three earlier lookups succeed and the message
      // names dialog_point_video_recyclerview.
      id = ViewIds.dialog_point_video_recyclerview;
      RecyclerView dialogPointVideoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dialogPointVideoRecyclerview == null) {
        break missingId;
      }

      return new DialogPointVideoPositionBinding((LinearLayout) rootView, commonTitle, dialogPointVideoLoadingLayout, dialogPointVideoNoDataLayout, dialogPointVideoRecyclerview);
    }
    // Converts the int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required id ends here, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
