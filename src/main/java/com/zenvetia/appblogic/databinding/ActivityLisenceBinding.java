/*
 * Gives typed access to the license layout's single SimpleDraweeView. bind checks that the view
 * exists before building the binding, and the root must be a LinearLayout.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityLisenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView licenseImage;

  private ActivityLisenceBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView licenseImage) {
    this.rootView = rootView;
    this.licenseImage = licenseImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLisenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLisenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when asked, so bind always gets the layout root. A
    // null parent with attachToParent true throws.
    View root = inflater.inflate(LayoutIds.activity_lisence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLisenceBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, breaking out of this block can only mean license_image is missing.
    missingId: {
      id = ViewIds.license_image;
      SimpleDraweeView licenseImage = ViewBindings.findChildViewById(rootView, id);
      if (licenseImage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is any type other than LinearLayout.
      return new ActivityLisenceBinding((LinearLayout) rootView, licenseImage);
    }
    // getResourceName turns the numeric id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
