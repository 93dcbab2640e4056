/*
 * Wraps the edit-energy layout: a root LinearLayout holding four TextViews, one EditText and two
 * plain Views. Both inflate overloads build the tree and pass its root to bind. bind finds all
 * seven children by id in field order, throws on the first one absent and otherwise builds the
 * instance. The fields are fixed at that moment and refer to that one view tree.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityEditEnergyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRecommend;

  @NonNull
  public final TextView btnSave;

  /**
   * The only field typed as EditText; if the view carrying et_energy is of another type, the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText etEnergy;

  /**
   * Held as a plain View, so any view type with this id is accepted; callers needing a subtype
   * must cast it themselves.
   */
  @NonNull
  public final View layoutDiy;

  @NonNull
  public final View layoutRecommend;

  @NonNull
  public final TextView tvDiyTip;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Reached only from bind, after every view passed the null check.
   */
  private ActivityEditEnergyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRecommend, @NonNull TextView btnSave, @NonNull EditText etEnergy, @NonNull View layoutDiy, @NonNull View layoutRecommend, @NonNull TextView tvDiyTip, @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.btnRecommend = btnRecommend;
    this.btnSave = btnSave;
    this.etEnergy = etEnergy;
    this.layoutDiy = layoutDiy;
    this.layoutRecommend = layoutRecommend;
    this.tvDiyTip = tvDiyTip;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout's own root comes back for bind, while parent
    // still supplies layout params.
    View root = inflater.inflate(LayoutIds.activity_edit_energy, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditEnergyBinding bind(@NonNull View rootView) {
    // Keeps the id last tried, so after a break it names the missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss; if both btn_save and tv_recommend were absent, the message
      // would name btn_save.
      id = ViewIds.btn_recommend;
      TextView btnRecommend = ViewBindings.findChildViewById(rootView, id);
      if (btnRecommend == null) {
        break missingId;
      }

      id = ViewIds.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ViewIds.et_energy;
      EditText etEnergy = ViewBindings.findChildViewById(rootView, id);
      if (etEnergy == null) {
        break missingId;
      }

      id = ViewIds.layout_diy;
      View layoutDiy = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiy == null) {
        break missingId;
      }

      id = ViewIds.layout_recommend;
      View layoutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommend == null) {
        break missingId;
      }

      id = ViewIds.tv_diy_tip;
      TextView tvDiyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyTip == null) {
        break missingId;
      }

      id = ViewIds.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityEditEnergyBinding((LinearLayout) rootView, btnRecommend, btnSave, etEnergy, layoutDiy, layoutRecommend, tvDiyTip, tvRecommend);
    }
    // Converts the failing id to its resource name so the NullPointerException names the view that
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
