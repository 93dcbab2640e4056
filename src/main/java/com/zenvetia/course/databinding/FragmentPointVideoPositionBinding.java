/*
 * Binds fragment_point_video_position: a FrameLayout root containing a loading FrameLayout, a
 * no-data layout and a RecyclerView. Unlike dialog_point_video_position, it has no title view and
 * a FrameLayout root. bind resolves the three ids in order, and it returns a binding only when all
 * three are found. Otherwise it throws with the missing id's name.
 */
package com.zenvetia.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.zenvetia.core.ui.ZenvetiaNoDataLayout;

/**
 * View binding for layout fragment_point_video_position.
 */
public final class FragmentPointVideoPositionBinding implements ViewBinding {
  /**
   * Declared as FrameLayout, which is why getRoot returns FrameLayout and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A separate view from the root even though both are FrameLayouts; it is the child found under
   * fragment_point_video_loading_layout.
   */
  @NonNull
  public final FrameLayout fragmentPointVideoLoadingLayout;

  @NonNull
  public final ZenvetiaNoDataLayout fragmentPointVideoNoDataLayout;

  @NonNull
  public final RecyclerView fragmentPointVideoRecyclerview;

  /**
   * Private; bind is the only caller.
   */
  private FragmentPointVideoPositionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentPointVideoLoadingLayout, @NonNull ZenvetiaNoDataLayout fragmentPointVideoNoDataLayout, @NonNull RecyclerView fragmentPointVideoRecyclerview) {
    this.rootView = rootView;
    this.fragmentPointVideoLoadingLayout = fragmentPointVideoLoadingLayout;
    this.fragmentPointVideoNoDataLayout = fragmentPointVideoNoDataLayout;
    this.fragmentPointVideoRecyclerview = fragmentPointVideoRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointVideoPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointVideoPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so the inflater returns the new root itself and
    // bind receives that rather than the parent.
    View root = inflater.inflate(LayoutIds.fragment_point_video_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointVideoPositionBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here with id naming that view, and later lookups are skipped.
    missingId: {
      id = ViewIds.fragment_point_video_loading_layout;
      FrameLayout fragmentPointVideoLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPointVideoLoadingLayout == null) {
        break missingId;
      }

      id = ViewIds.fragment_point_video_no_data_layout;
      ZenvetiaNoDataLayout fragmentPointVideoNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPointVideoNoDataLayout == null) {
        break missingId;
      }

      id = ViewIds.fragment_point_video_recyclerview;
      RecyclerView fragmentPointVideoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPointVideoRecyclerview == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; any other root type throws ClassCastException.
      return new FragmentPointVideoPositionBinding((FrameLayout) rootView, fragmentPointVideoLoadingLayout, fragmentPointVideoNoDataLayout, fragmentPointVideoRecyclerview);
    }
    // Converts the id to a name, which the thrown NullPointerException carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
