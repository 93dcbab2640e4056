/*
 * Binds the fragment_painting_after_class layout, whose root is a ConstraintLayout, to typed view
 * fields. inflate passes a null parent to inflateWithParent, which inflates without attaching,
 * adds the root to the parent only when asked, and then calls bind. bind checks the child IDs in a
 * fixed order and either constructs the binding or throws, naming the first ID it could not find.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * The type Fragment painting after class binding.
 */
public final class FragmentPaintingAfterClassBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; a layout with any other root type fails in
   * bind with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Button album.
   */
  @NonNull
  public final FrameLayout buttonAlbum;

  /**
   * The Button camera.
   */
  @NonNull
  public final FrameLayout buttonCamera;

  /**
   * The Button mate works.
   */
  @NonNull
  public final FrameLayout buttonMateWorks;

  /**
   * The Frame rv.
   */
  @NonNull
  public final RecyclerView frameRv;

  /**
   * ivNewWorks, tvFrame and tvHomework are passed in but have no fields, so callers reach those
   * views only by searching under getRoot().
   */
  private FragmentPaintingAfterClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonAlbum, @NonNull FrameLayout buttonCamera,
      @NonNull FrameLayout buttonMateWorks, @NonNull RecyclerView frameRv,
      @NonNull ImageView ivNewWorks, @NonNull TextView tvFrame, @NonNull TextView tvHomework) {
    this.rootView = rootView;
    this.buttonAlbum = buttonAlbum;
    this.buttonCamera = buttonCamera;
    this.buttonMateWorks = buttonMateWorks;
    this.frameRv = frameRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate with parent.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent whether to add the root to the parent
   * @return the binding
   */
  @NonNull
  public static FragmentPaintingAfterClassBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params; attaching is done
    // separately below, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(LayoutIds.fragment_painting_after_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views under the given root.
   *
   * @param rootView the root view
   * @return the binding
   */
  @NonNull
  public static FragmentPaintingAfterClassBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the ID that was not found.
    missingId: {
      id = ViewIds.button_album;
      FrameLayout buttonAlbum = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlbum == null) {
        break missingId;
      }

      id = ViewIds.button_camera;
      FrameLayout buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = ViewIds.button_mate_works;
      FrameLayout buttonMateWorks = ViewBindings.findChildViewById(rootView, id);
      if (buttonMateWorks == null) {
        break missingId;
      }

      id = ViewIds.frame_rv;
      RecyclerView frameRv = ViewBindings.findChildViewById(rootView, id);
      if (frameRv == null) {
        break missingId;
      }

      // This view and the two text views after it must exist for bind to succeed, even though the
      // binding keeps no field for them.
      id = ViewIds.iv_new_works;
      ImageView ivNewWorks = ViewBindings.findChildViewById(rootView, id);
      if (ivNewWorks == null) {
        break missingId;
      }

      id = ViewIds.tv_frame;
      TextView tvFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvFrame == null) {
        break missingId;
      }

      id = ViewIds.tv_homework;
      TextView tvHomework = ViewBindings.findChildViewById(rootView, id);
      if (tvHomework == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null.
      return new FragmentPaintingAfterClassBinding((ConstraintLayout) rootView, buttonAlbum,
          buttonCamera, buttonMateWorks, frameRv, ivNewWorks, tvFrame, tvHomework);
    }
    // For example, if tv_frame is absent, the first five lookups pass, id stays ViewIds.tv_frame,
    // and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate fragment painting after class binding.
   *
   * @param inflater the inflater
   * @return the fragment painting after class binding
   */
  @NonNull
  public static FragmentPaintingAfterClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must add to a container itself.
    return inflateWithParent(inflater, null, false);
  }
}
