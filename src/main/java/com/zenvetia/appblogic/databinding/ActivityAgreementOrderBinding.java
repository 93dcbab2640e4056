/*
 * Binds the agreement-order layout. inflate expands the layout and passes its root to bind, which
 * checks that the web content, confirm button, error view and toolbar are all present. Only the
 * root is kept, so callers reach the child views through getRoot.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.module.core.databinding.ToolbarBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityAgreementOrderBinding implements ViewBinding {
  /**
   * bind casts the incoming view to RelativeLayout, so the layout must have that root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Receives the four looked-up views but stores only the root.
   */
  private ActivityAgreementOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView agreementContent, @NonNull Button confirm,
      @NonNull ZenvetiaNoNetworkLayout errorView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.activity_agreement_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementOrderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The four lookups run in order, and a break leaves the block with id naming the first missing
    // view, so the return is skipped and the throw below reports it.
    missingId: {
      id = ViewIds.agreementContent;
      WebView agreementContent = ViewBindings.findChildViewById(rootView, id);
      if (agreementContent == null) {
        break missingId;
      }

      id = ViewIds.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = ViewIds.errorView;
      ZenvetiaNoNetworkLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child is turned into its own binding before the constructor runs; if
      // ToolbarBinding.bind throws, no binding is returned.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityAgreementOrderBinding((RelativeLayout) rootView, agreementContent,
          confirm, errorView, binding_toolbar);
    }
    // The message carries the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
