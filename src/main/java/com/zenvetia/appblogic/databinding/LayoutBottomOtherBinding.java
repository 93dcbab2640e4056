/*
 * Binds an already inflated view that must contain ll_bottom, tv_cancel and tv_commit. There is no
 * inflate method, so callers pass in a view they created themselves. The root is kept as a plain
 * View without a cast, so any view type works as long as the three children are found below it.
 */
package com.zenvetia.appblogic.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;

public final class LayoutBottomOtherBinding implements ViewBinding {
  @NonNull
  private final View root;

  private LayoutBottomOtherBinding(@NonNull View root, @NonNull LinearLayout llBottom,
      @NonNull TextView tvCancel, @NonNull TextView tvCommit) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBottomOtherBinding bind(@NonNull View rootView) {
    int id;
    // The id left in id after a break names the missing child. For example, an absent tv_commit
    // passes the first two checks and is the one reported.
    missingId: {
      id = ViewIds.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      return new LayoutBottomOtherBinding(rootView, llBottom, tvCancel, tvCommit);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource; otherwise
    // the message carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
