/*
 * Binds an already inflated view that must contain a LinearLayout, ll_bottom, and five TextViews:
 * tv_1, tv_2, tv_cancel, tv_commit and tv_money. Only bind is offered, with no inflation step, and
 * the root is stored uncast as a View. The lookups run in that order, the first absent id is
 * reported in a NullPointerException, and the constructor runs only when all six are found.
 */
package com.zenvetia.appblogic.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;

public final class LayoutBottomWaitPayBinding implements ViewBinding {
  @NonNull
  private final View root;

  private LayoutBottomWaitPayBinding(@NonNull View root, @NonNull LinearLayout llBottom,
      @NonNull TextView tv_1, @NonNull TextView tv_2, @NonNull TextView tvCancel,
      @NonNull TextView tvCommit, @NonNull TextView tvMoney) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBottomWaitPayBinding bind(@NonNull View rootView) {
    int id;
    // One exit serves all six checks: a break skips the constructor with id still naming the view
    // just tried, for example tv_money if only the last lookup fails.
    missingId: {
      id = ViewIds.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = ViewIds.tv_1;
      TextView tv_1 = ViewBindings.findChildViewById(rootView, id);
      if (tv_1 == null) {
        break missingId;
      }

      id = ViewIds.tv_2;
      TextView tv_2 = ViewBindings.findChildViewById(rootView, id);
      if (tv_2 == null) {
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

      id = ViewIds.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      return new LayoutBottomWaitPayBinding(rootView, llBottom, tv_1, tv_2, tvCancel, tvCommit,
          tvMoney);
    }
    // Building the message resolves id to its resource name, which throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
