/*
 * Gives typed access to the slot machine layout's three WheelView reels, named left, center and
 * right. bind fetches them in that order, leaving the labelled block at the first absent one, and
 * builds the binding only when all three resolve. Both inflate overloads inflate the layout and
 * then hand the root to bind. Nothing here configures the wheels.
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
import com.zenvetia.core.ui.customView.pickerViewWheel.WheelView;

public final class LayoutSlotMachineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wheelLeft;

  @NonNull
  public final WheelView wheelCenter;

  @NonNull
  public final WheelView wheelRight;

  /**
   * The private constructor keeps creation inside bind, which has already checked every argument.
   */
  private LayoutSlotMachineBinding(@NonNull LinearLayout rootView, @NonNull WheelView wheelLeft, @NonNull WheelView wheelCenter, @NonNull WheelView wheelRight) {
    this.rootView = rootView;
    this.wheelLeft = wheelLeft;
    this.wheelCenter = wheelCenter;
    this.wheelRight = wheelRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlotMachineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlotMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_slot_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlotMachineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.wheel_left;
      WheelView wheelLeft = ViewBindings.findChildViewById(rootView, id);
      if (wheelLeft == null) {
        break missingId;
      }

      // Example: if wheel_left resolves but wheel_center does not, id was just set to
      // wheel_center. The exception therefore names wheel_center, and wheel_right is never
      // searched.
      id = ViewIds.wheel_center;
      WheelView wheelCenter = ViewBindings.findChildViewById(rootView, id);
      if (wheelCenter == null) {
        break missingId;
      }

      id = ViewIds.wheel_right;
      WheelView wheelRight = ViewBindings.findChildViewById(rootView, id);
      if (wheelRight == null) {
        break missingId;
      }

      return new LayoutSlotMachineBinding((LinearLayout) rootView, wheelLeft, wheelCenter, wheelRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name returned by
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
