/*
 * View binding for one sign-in day item, holding its root LinearLayout plus an icon and two texts.
 * Both inflate methods end in bind. bind looks up the three children in turn and constructs the
 * binding only when all three are present. Otherwise it throws a NullPointerException naming the
 * resource of the first missing id.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class IntegralSignInItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSignIn;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvReward;

  private IntegralSignInItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSignIn, @NonNull TextView tvDay, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.ivSignIn = ivSignIn;
    this.tvDay = tvDay;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received, usually the item view itself.
    return rootView;
  }

  @NonNull
  public static IntegralSignInItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegralSignInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is this item's own view; the parent, when given, still
    // shapes its layout params.
    View root = inflater.inflate(LayoutIds.integral_sign_in_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegralSignInItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id left on the id that failed, which feeds the
    // error message.
    missingId: {
      id = ViewIds.iv_sign_in;
      ImageView ivSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ivSignIn == null) {
        break missingId;
      }

      id = ViewIds.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = ViewIds.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a LinearLayout for the
      // cast.
      return new IntegralSignInItemBinding((LinearLayout) rootView, ivSignIn, tvDay, tvReward);
    }
    // Converts the failing id into its resource name; a missing day text, for example, is reported
    // as the tv_day entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
