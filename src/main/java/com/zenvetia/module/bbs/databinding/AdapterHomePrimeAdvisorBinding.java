/*
 * Wraps a layout whose root view is itself a SimpleDraweeView, so root and advisorImage refer to
 * the same view object. Both inflate overloads inflate without attaching, add the view to the
 * parent afterwards when asked, and then pass the view to bind.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;

public final class AdapterHomePrimeAdvisorBinding implements ViewBinding {

  @NonNull
  public final SimpleDraweeView advisorImage;

  @NonNull
  private final SimpleDraweeView root;

  private AdapterHomePrimeAdvisorBinding(@NonNull SimpleDraweeView root,
                                         @NonNull SimpleDraweeView advisorImage) {
    this.root = root;
    this.advisorImage = advisorImage;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return root;
  }

  @NonNull
  public static AdapterHomePrimeAdvisorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomePrimeAdvisorBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while still returning
    // the inflated view itself rather than the parent.
    View root = inflater.inflate(LayoutIds.adapter_home_prime_advisor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomePrimeAdvisorBinding bind(@NonNull View rootView) {
    // A null view fails at once with a NullPointerException naming the parameter; a root that is
    // not a SimpleDraweeView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SimpleDraweeView advisorImage = (SimpleDraweeView) rootView;

    return new AdapterHomePrimeAdvisorBinding((SimpleDraweeView) rootView, advisorImage);
  }
}
