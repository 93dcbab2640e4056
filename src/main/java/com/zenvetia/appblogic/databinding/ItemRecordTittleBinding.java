/*
 * Binds a record section header with a ConstraintLayout root. bind requires four children in
 * order: an add image, a plain View with ID line, a title text view and a total-energy text view.
 * A missing child raises a NullPointerException naming the first absent ID. inflateAndAttach
 * inflates the layout and optionally adds it to a parent before binding.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemRecordTittleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  private ItemRecordTittleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivAdd, @NonNull View line, @NonNull TextView tvTittle,
      @NonNull TextView tvTotalEnergy) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemRecordTittleBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewRoot, boolean attachToViewRoot) {
    // The parent is passed only for layout params. addView below attaches the view and needs
    // viewRoot to be non-null when attachToViewRoot is true.
    View root_view = inflater.inflate(LayoutIds.item_record_tittle, viewRoot, false);
    if (attachToViewRoot) {
      viewRoot.addView(root_view);
    }
    return bind(root_view);
  }

  @NonNull
  public static ItemRecordTittleBinding bind(@NonNull View rootView) {
    // id always names the lookup in progress, so a break reports the first missing view in the
    // order iv_add, line, tv_tittle, tv_total_energy.
    int id;
    missingId: {
      id = ViewIds.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = ViewIds.line;
      // Declared as plain View, so any view class with this ID satisfies the check. Only absence
      // makes it fail.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = ViewIds.tv_total_energy;
      TextView tvTotalEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEnergy == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all four checks pass, so a root of another type
      // fails here with ClassCastException.
      return new ItemRecordTittleBinding((ConstraintLayout) rootView, ivAdd, line, tvTittle,
          tvTotalEnergy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRecordTittleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
