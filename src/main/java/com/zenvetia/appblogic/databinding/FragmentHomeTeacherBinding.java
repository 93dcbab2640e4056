/*
 * Binds the teacher layout, whose root is a RelativeLayout, to its cancel button and web view. The
 * inflate methods build the tree and pass the root to bind, which looks up the button first and
 * then the web view. bind returns an instance only when both exist; otherwise it throws a
 * NullPointerException with the resource name of the first id not found.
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

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentHomeTeacherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final WebView webView;

  private FragmentHomeTeacherBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTeacherBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to derive layout params. Attaching happens in the next step so
    // that bind receives the layout root rather than the parent.
    View root = inflater.inflate(LayoutIds.fragment_home_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTeacherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.fragment_home_teacher_btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.fragment_home_teacher_webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a different root type throws
      // ClassCastException.
      return new FragmentHomeTeacherBinding((RelativeLayout) rootView, btnCancel, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
