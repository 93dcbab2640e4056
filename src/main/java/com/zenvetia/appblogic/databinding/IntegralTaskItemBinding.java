/*
 * View binding for one integral task row, holding its root LinearLayout, an icon loaded as a
 * SimpleDraweeView and four texts. Both inflate methods end in bind. bind finds the five children
 * by id in a fixed order and builds the binding only if none is missing. When one is missing it
 * throws, naming the resource of the first id not found. All fields are set once in the private
 * constructor.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.facebook.drawee.view.SimpleDraweeView;

public final class IntegralTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A SimpleDraweeView, so callers give it an image URI rather than a drawable.
   */
  @NonNull
  public final SimpleDraweeView ivTaskIcon;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTaskMsg;

  @NonNull
  public final TextView tvIntegralAmount;

  @NonNull
  public final TextView tvTaskButton;

  private IntegralTaskItemBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivTaskIcon, @NonNull TextView tvTaskTitle, @NonNull TextView tvTaskMsg, @NonNull TextView tvIntegralAmount, @NonNull TextView tvTaskButton) {
    this.rootView = rootView;
    this.ivTaskIcon = ivTaskIcon;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTaskMsg = tvTaskMsg;
    this.tvIntegralAmount = tvIntegralAmount;
    this.tvTaskButton = tvTaskButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the row's own root view, the one passed to bind.
    return rootView;
  }

  @NonNull
  public static IntegralTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegralTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the returned root is the row itself; the parent, if
    // any, only provides layout params.
    View root = inflater.inflate(LayoutIds.integral_task_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegralTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out of this block with id still set to the id that was
    // searched for.
    missingId: {
      id = ViewIds.iv_task_icon;
      // Searches the root's descendants; the order of these five lookups decides which missing
      // view gets reported.
      SimpleDraweeView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_task_msg;
      TextView tvTaskMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskMsg == null) {
        break missingId;
      }

      id = ViewIds.tv_integral_amount;
      TextView tvIntegralAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_task_button;
      TextView tvTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskButton == null) {
        break missingId;
      }

      // Reached only when all five views exist; the cast needs a LinearLayout as the layout root.
      return new IntegralTaskItemBinding((LinearLayout) rootView, ivTaskIcon, tvTaskTitle, tvTaskMsg, tvIntegralAmount, tvTaskButton);
    }
    // The error names the first missing view by resource name; without the task button, for
    // example, it reports the tv_task_button entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
