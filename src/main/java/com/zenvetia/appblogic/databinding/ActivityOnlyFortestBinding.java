/*
 * Wraps the views of activity_only_fortest: four buttons, two EditTexts and a TextView under a
 * LinearLayout root. inflate produces the root without attaching it, optionally adds it to the
 * parent, then passes it to bind. bind resolves all seven ids and fails with the resource name of
 * the first one it cannot find.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for the developer override page: environment, user id, web page and upload target.
 */
public final class ActivityOnlyFortestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenUrl;

  @NonNull
  public final Button btnProdEnv;

  @NonNull
  public final Button btnUploadOnline;

  @NonNull
  public final Button btnUserId;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final EditText etUserId;

  @NonNull
  public final TextView tvUserId;

  /**
   * Receives views that bind has already checked for null. The four Button parameters come first
   * and, since any order of them type-checks, are easy to reorder by mistake.
   */
  private ActivityOnlyFortestBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenUrl,
      @NonNull Button btnProdEnv, @NonNull Button btnUploadOnline, @NonNull Button btnUserId,
      @NonNull EditText etUrl, @NonNull EditText etUserId, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.btnOpenUrl = btnOpenUrl;
    this.btnProdEnv = btnProdEnv;
    this.btnUploadOnline = btnUploadOnline;
    this.btnUserId = btnUserId;
    this.etUrl = etUrl;
    this.etUserId = etUserId;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlyFortestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlyFortestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root itself. The addView below does
    // the attaching, which makes a null parent with attachToParent true throw.
    View root = inflater.inflate(LayoutIds.activity_only_fortest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlyFortestBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first null lookup with id still holding that view's id. For
    // example, if et_url is absent, etUserId and tvUserId are never searched and et_url is
    // reported.
    missingId: {
      id = ViewIds.btn_open_url;
      Button btnOpenUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenUrl == null) {
        break missingId;
      }

      id = ViewIds.btn_prod_env;
      Button btnProdEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnProdEnv == null) {
        break missingId;
      }

      id = ViewIds.btn_upload_online;
      Button btnUploadOnline = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadOnline == null) {
        break missingId;
      }

      id = ViewIds.btn_user_id;
      Button btnUserId = ViewBindings.findChildViewById(rootView, id);
      if (btnUserId == null) {
        break missingId;
      }

      id = ViewIds.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = ViewIds.et_user_id;
      EditText etUserId = ViewBindings.findChildViewById(rootView, id);
      if (etUserId == null) {
        break missingId;
      }

      id = ViewIds.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires a LinearLayout root.
      return new ActivityOnlyFortestBinding((LinearLayout) rootView, btnOpenUrl, btnProdEnv,
          btnUploadOnline, btnUserId, etUrl, etUserId, tvUserId);
    }
    // Resources.getResourceName turns the int id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
