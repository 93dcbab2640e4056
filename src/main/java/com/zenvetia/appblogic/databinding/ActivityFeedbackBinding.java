/*
 * Binds a layout with a LinearLayout root to four children, an EditText, a Button and two
 * TextViews, so callers reach them through fields instead of repeated lookups. Instances come only
 * from bind, since the constructor is private, and both inflate overloads call bind after
 * inflating the layout resource.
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

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView debugEntry;

  @NonNull
  public final TextView testText;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText contentInput, @NonNull Button submitButton, @NonNull TextView debugEntry, @NonNull TextView testText) {
    this.rootView = rootView;
    this.contentInput = contentInput;
    this.submitButton = submitButton;
    this.debugEntry = debugEntry;
    this.testText = testText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_feedback, parent, false);
    // addView runs only after inflation has finished, so bind sees the complete tree whether or
    // not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; if both the debug_entry and test_text ids are absent, the
    // exception names debug_entry because its check comes first.
    missingId: {
      id = ViewIds.content_input;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = ViewIds.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.debug_entry;
      TextView debugEntry = ViewBindings.findChildViewById(rootView, id);
      if (debugEntry == null) {
        break missingId;
      }

      id = ViewIds.test_text;
      TextView testText = ViewBindings.findChildViewById(rootView, id);
      if (testText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so every field of the new object is
      // set.
      return new ActivityFeedbackBinding((LinearLayout) rootView, contentInput, submitButton, debugEntry, testText);
    }
    // getResourceName turns the failing int id back into a readable name of the form
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
