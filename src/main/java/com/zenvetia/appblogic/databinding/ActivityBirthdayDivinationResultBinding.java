/*
 * Collects the views of the activity_birthday_divination_result layout: text views, a
 * FiveElementView, an ADView, a RecyclerView, several plain views and five nested bindings for
 * included sections. bind walks twenty-one ids in a fixed order. Included sections are first found
 * as plain views and then wrapped by their own binding class's bind, while all other views are
 * stored directly. A missing id anywhere aborts construction with a NullPointerException naming
 * it, so no partially filled instance is returned.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.appblogic.databinding.LayoutDivinationFortuneBinding;
import com.zenvetia.appblogic.databinding.LayoutDivinationUnlockBinding;
import com.zenvetia.calligraphy.ui.bbs.advertise.ADView;
import com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi.FiveElementView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityBirthdayDivinationResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FiveElementView abilityView;

  @NonNull
  public final ADView adView;

  @NonNull
  public final TextView analysisText;

  @NonNull
  public final View buy;

  /**
   * Nested binding for the included fortune section. Code reaches that section's views through
   * this object rather than through fields on this class.
   */
  @NonNull
  public final LayoutDivinationFortuneBinding fortuneLayout;

  @NonNull
  public final View joinVip;

  @NonNull
  public final View lock4;

  @NonNull
  public final View lock5;

  @NonNull
  public final View lock6;

  @NonNull
  public final View lock7;

  @NonNull
  public final RecyclerView mpRecycler;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View publicStatusLabel;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView sexTitle;

  @NonNull
  public final View share;

  @NonNull
  public final TextView solarLunarText;

  /**
   * unlock4 through unlock7 are four separate LayoutDivinationUnlockBinding instances. Each is
   * bound from its own include root, found under a distinct id, so the four never share one
   * object.
   */
  @NonNull
  public final LayoutDivinationUnlockBinding unlock4;

  @NonNull
  public final LayoutDivinationUnlockBinding unlock5;

  @NonNull
  public final LayoutDivinationUnlockBinding unlock6;

  @NonNull
  public final LayoutDivinationUnlockBinding unlock7;

  /**
   * Takes the root plus twenty-one children in the same order bind resolves them. When adding a
   * view, the field, this parameter list and the call in bind must change together. Arguments are
   * matched by position and many share the type View, so a swap would still compile.
   */
  private ActivityBirthdayDivinationResultBinding(@NonNull LinearLayout rootView, @NonNull FiveElementView abilityView, @NonNull ADView adView, @NonNull TextView analysisText, @NonNull View buy, @NonNull LayoutDivinationFortuneBinding fortuneLayout, @NonNull View joinVip, @NonNull View lock4, @NonNull View lock5, @NonNull View lock6, @NonNull View lock7, @NonNull RecyclerView mpRecycler, @NonNull TextView priceText, @NonNull View publicStatusLabel, @NonNull TextView remarkText, @NonNull TextView sexTitle, @NonNull View share, @NonNull TextView solarLunarText, @NonNull LayoutDivinationUnlockBinding unlock4, @NonNull LayoutDivinationUnlockBinding unlock5, @NonNull LayoutDivinationUnlockBinding unlock6, @NonNull LayoutDivinationUnlockBinding unlock7) {
    this.rootView = rootView;
    this.abilityView = abilityView;
    this.adView = adView;
    this.analysisText = analysisText;
    this.buy = buy;
    this.fortuneLayout = fortuneLayout;
    this.joinVip = joinVip;
    this.lock4 = lock4;
    this.lock5 = lock5;
    this.lock6 = lock6;
    this.lock7 = lock7;
    this.mpRecycler = mpRecycler;
    this.priceText = priceText;
    this.publicStatusLabel = publicStatusLabel;
    this.remarkText = remarkText;
    this.sexTitle = sexTitle;
    this.share = share;
    this.solarLunarText = solarLunarText;
    this.unlock4 = unlock4;
    this.unlock5 = unlock5;
    this.unlock6 = unlock6;
    this.unlock7 = unlock7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirthdayDivinationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirthdayDivinationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflation. The view is inflated against the parent for its
    // layout params, added only when requested, and bound in both cases. A null parent with
    // attachToParent true throws from addView.
    View root = inflater.inflate(LayoutIds.activity_birthday_divination_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirthdayDivinationResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ability_view;
      FiveElementView abilityView = ViewBindings.findChildViewById(rootView, id);
      if (abilityView == null) {
        break missingId;
      }

      id = ViewIds.ad_view;
      ADView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = ViewIds.analysis_text;
      TextView analysisText = ViewBindings.findChildViewById(rootView, id);
      if (analysisText == null) {
        break missingId;
      }

      id = ViewIds.buy;
      View buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      // Looked up as a plain View first, so the null check and error message work exactly like
      // those for every other id; only then is it wrapped.
      id = ViewIds.fortune_layout;
      View fortuneLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (fortuneLayoutView == null) {
        break missingId;
      }
      // Wrapping happens mid-sequence, so any exception raised inside
      // LayoutDivinationFortuneBinding.bind surfaces before join_vip and the later ids are
      // checked.
      LayoutDivinationFortuneBinding fortuneLayout = LayoutDivinationFortuneBinding.bind(fortuneLayoutView);

      id = ViewIds.join_vip;
      View joinVip = ViewBindings.findChildViewById(rootView, id);
      if (joinVip == null) {
        break missingId;
      }

      id = ViewIds.lock4;
      View lock4 = ViewBindings.findChildViewById(rootView, id);
      if (lock4 == null) {
        break missingId;
      }

      id = ViewIds.lock5;
      View lock5 = ViewBindings.findChildViewById(rootView, id);
      if (lock5 == null) {
        break missingId;
      }

      id = ViewIds.lock6;
      View lock6 = ViewBindings.findChildViewById(rootView, id);
      if (lock6 == null) {
        break missingId;
      }

      id = ViewIds.lock7;
      View lock7 = ViewBindings.findChildViewById(rootView, id);
      if (lock7 == null) {
        break missingId;
      }

      id = ViewIds.mp_recycler;
      RecyclerView mpRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mpRecycler == null) {
        break missingId;
      }

      id = ViewIds.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.public_status_label;
      View publicStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (publicStatusLabel == null) {
        break missingId;
      }

      id = ViewIds.remark_text;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = ViewIds.sex_title;
      TextView sexTitle = ViewBindings.findChildViewById(rootView, id);
      if (sexTitle == null) {
        break missingId;
      }

      id = ViewIds.share;
      View share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = ViewIds.solar_lunar_text;
      TextView solarLunarText = ViewBindings.findChildViewById(rootView, id);
      if (solarLunarText == null) {
        break missingId;
      }

      // The same find-then-wrap pattern repeats for each unlock include. The separate unlock4View
      // to unlock7View locals keep each raw view distinct from its binding, and only the binding
      // goes to the constructor.
      id = ViewIds.unlock4;
      View unlock4View = ViewBindings.findChildViewById(rootView, id);
      if (unlock4View == null) {
        break missingId;
      }
      LayoutDivinationUnlockBinding unlock4 = LayoutDivinationUnlockBinding.bind(unlock4View);

      id = ViewIds.unlock5;
      View unlock5View = ViewBindings.findChildViewById(rootView, id);
      if (unlock5View == null) {
        break missingId;
      }
      LayoutDivinationUnlockBinding unlock5 = LayoutDivinationUnlockBinding.bind(unlock5View);

      id = ViewIds.unlock6;
      View unlock6View = ViewBindings.findChildViewById(rootView, id);
      if (unlock6View == null) {
        break missingId;
      }
      LayoutDivinationUnlockBinding unlock6 = LayoutDivinationUnlockBinding.bind(unlock6View);

      id = ViewIds.unlock7;
      View unlock7View = ViewBindings.findChildViewById(rootView, id);
      if (unlock7View == null) {
        break missingId;
      }
      LayoutDivinationUnlockBinding unlock7 = LayoutDivinationUnlockBinding.bind(unlock7View);

      // Reached only when all twenty-one lookups succeed; a null at any point has already left the
      // labelled block.
      return new ActivityBirthdayDivinationResultBinding((LinearLayout) rootView, abilityView, adView, analysisText, buy, fortuneLayout, joinVip, lock4, lock5, lock6, lock7, mpRecycler, priceText, publicStatusLabel, remarkText, sexTitle, share, solarLunarText, unlock4, unlock5, unlock6, unlock7);
    }
    // For example, a layout lacking share leaves id at ViewIds.share, and the message ends with
    // its resolved id/share name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
