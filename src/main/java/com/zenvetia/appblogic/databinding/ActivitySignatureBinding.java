/*
 * Binds the signature screen's layout. inflate builds the view tree and passes its root to bind,
 * which finds four child views in order and stores them in final fields of a new instance. A
 * missing view stops bind with an exception naming its id, and the root must be a LinearLayout for
 * the final cast to succeed.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText etSignature;

  @NonNull
  public final TextView tvRemainCount;

  @NonNull
  public final TextView btnSave;

  private ActivitySignatureBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull EditText etSignature, @NonNull TextView tvRemainCount, @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etSignature = etSignature;
    this.tvRemainCount = tvRemainCount;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens in the next step, and only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that after a break it names the missing view; the order
    // is btn_back, et_signature, tv_remain_count, btn_save, and the first one absent is the one
    // reported.
    missingId: {
      id = ViewIds.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.et_signature;
      EditText etSignature = ViewBindings.findChildViewById(rootView, id);
      if (etSignature == null) {
        break missingId;
      }

      id = ViewIds.tv_remain_count;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      id = ViewIds.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; btnSave is looked up as a TextView, so the
      // layout may use any TextView subclass for it.
      return new ActivitySignatureBinding((LinearLayout) rootView, btnBack, etSignature, tvRemainCount, btnSave);
    }
    // Builds the message from the resource name of the missing id, just as the other bindings here
    // do.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
