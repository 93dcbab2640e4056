/*
 * Binds the activity_healthy_weekly layout into a holder of thirty typed views found below a
 * LinearLayout root: two LineCharts, three BarCharts, one SimpleDraweeView, two ImageViews,
 * fifteen TextViews and seven plain Views. inflate creates the tree from the layout and delegates
 * to bind. bind checks each id in order and constructs the holder only when none is absent;
 * otherwise it throws a NullPointerException naming the first absent resource. The fields are
 * public and final, so a holder's references never change after bind.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityHealthyWeeklyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of seven fields typed as plain View. For these, any view class at the id is accepted, and
   * callers must cast if they need more.
   */
  @NonNull
  public final View bmiEmpty;

  /**
   * chart2 and chart4 share the LineChart type, just as chartBmi, chartEnergy and chartWeight
   * share BarChart. Exchanging same-typed constructor arguments would therefore compile yet mix up
   * the charts.
   */
  @NonNull
  public final LineChart chart2;

  @NonNull
  public final LineChart chart4;

  @NonNull
  public final BarChart chartBmi;

  @NonNull
  public final BarChart chartEnergy;

  @NonNull
  public final BarChart chartWeight;

  @NonNull
  public final View defecationEmpty;

  @NonNull
  public final View energyEmpty;

  /**
   * SimpleDraweeView comes from the Fresco library, and bind requires the view at iv_avatar to be
   * that class or a subclass.
   */
  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivChoiceTimer;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvAvgCalory;

  @NonNull
  public final TextView tvAvgWater;

  @NonNull
  public final TextView tvBmiDays;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvDefecationDays;

  @NonNull
  public final TextView tvEnergyDays;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvMaxCalory;

  @NonNull
  public final TextView tvSportCalory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCalory;

  @NonNull
  public final TextView tvTotalDefecation;

  @NonNull
  public final TextView tvTotalWater;

  @NonNull
  public final TextView tvWaterDays;

  @NonNull
  public final TextView tvWeightDays;

  @NonNull
  public final View viewIntakeLegend;

  @NonNull
  public final View viewSportLegend;

  @NonNull
  public final View waterEmpty;

  @NonNull
  public final View weightEmpty;

  /**
   * Only bind calls this. It just stores references and runs no checks of its own, so the non-null
   * guarantee comes entirely from the lookups in bind.
   */
  private ActivityHealthyWeeklyBinding(@NonNull LinearLayout rootView, @NonNull View bmiEmpty, @NonNull LineChart chart2, @NonNull LineChart chart4, @NonNull BarChart chartBmi, @NonNull BarChart chartEnergy, @NonNull BarChart chartWeight, @NonNull View defecationEmpty, @NonNull View energyEmpty, @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivChoiceTimer, @NonNull ImageView ivShare, @NonNull TextView tvAvgCalory, @NonNull TextView tvAvgWater, @NonNull TextView tvBmiDays, @NonNull TextView tvDateRange, @NonNull TextView tvDefecationDays, @NonNull TextView tvEnergyDays, @NonNull TextView tvGreeting, @NonNull TextView tvMaxCalory, @NonNull TextView tvSportCalory, @NonNull TextView tvTitle, @NonNull TextView tvTotalCalory, @NonNull TextView tvTotalDefecation, @NonNull TextView tvTotalWater, @NonNull TextView tvWaterDays, @NonNull TextView tvWeightDays, @NonNull View viewIntakeLegend, @NonNull View viewSportLegend, @NonNull View waterEmpty, @NonNull View weightEmpty) {
    this.rootView = rootView;
    this.bmiEmpty = bmiEmpty;
    this.chart2 = chart2;
    this.chart4 = chart4;
    this.chartBmi = chartBmi;
    this.chartEnergy = chartEnergy;
    this.chartWeight = chartWeight;
    this.defecationEmpty = defecationEmpty;
    this.energyEmpty = energyEmpty;
    this.ivAvatar = ivAvatar;
    this.ivChoiceTimer = ivChoiceTimer;
    this.ivShare = ivShare;
    this.tvAvgCalory = tvAvgCalory;
    this.tvAvgWater = tvAvgWater;
    this.tvBmiDays = tvBmiDays;
    this.tvDateRange = tvDateRange;
    this.tvDefecationDays = tvDefecationDays;
    this.tvEnergyDays = tvEnergyDays;
    this.tvGreeting = tvGreeting;
    this.tvMaxCalory = tvMaxCalory;
    this.tvSportCalory = tvSportCalory;
    this.tvTitle = tvTitle;
    this.tvTotalCalory = tvTotalCalory;
    this.tvTotalDefecation = tvTotalDefecation;
    this.tvTotalWater = tvTotalWater;
    this.tvWaterDays = tvWaterDays;
    this.tvWeightDays = tvWeightDays;
    this.viewIntakeLegend = viewIntakeLegend;
    this.viewSportLegend = viewSportLegend;
    this.waterEmpty = waterEmpty;
    this.weightEmpty = weightEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument. The holder neither copies nor
    // replaces it.
    return rootView;
  }

  @NonNull
  public static ActivityHealthyWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The result is unattached, and its root has no
    // layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthyWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs. Attaching is done separately below and requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_healthy_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthyWeeklyBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this labelled block in one of two ways: the return at its end when every view
    // exists, or a break from the first null lookup. Since id is reassigned before each lookup,
    // the code after the block always knows which id failed.
    missingId: {
      id = ViewIds.bmi_empty;
      View bmiEmpty = ViewBindings.findChildViewById(rootView, id);
      if (bmiEmpty == null) {
        break missingId;
      }

      id = ViewIds.chart2;
      // The generic lookup casts at this assignment, so a view at chart2 that is not a LineChart
      // throws ClassCastException before the null check. The same holds for every typed lookup in
      // this method.
      LineChart chart2 = ViewBindings.findChildViewById(rootView, id);
      if (chart2 == null) {
        break missingId;
      }

      id = ViewIds.chart4;
      LineChart chart4 = ViewBindings.findChildViewById(rootView, id);
      if (chart4 == null) {
        break missingId;
      }

      id = ViewIds.chart_bmi;
      BarChart chartBmi = ViewBindings.findChildViewById(rootView, id);
      if (chartBmi == null) {
        break missingId;
      }

      id = ViewIds.chart_energy;
      BarChart chartEnergy = ViewBindings.findChildViewById(rootView, id);
      if (chartEnergy == null) {
        break missingId;
      }

      id = ViewIds.chart_weight;
      BarChart chartWeight = ViewBindings.findChildViewById(rootView, id);
      if (chartWeight == null) {
        break missingId;
      }

      id = ViewIds.defecation_empty;
      View defecationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (defecationEmpty == null) {
        break missingId;
      }

      id = ViewIds.energy_empty;
      View energyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (energyEmpty == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_choice_timer;
      ImageView ivChoiceTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivChoiceTimer == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.tv_avg_calory;
      TextView tvAvgCalory = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgCalory == null) {
        break missingId;
      }

      id = ViewIds.tv_avg_water;
      TextView tvAvgWater = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgWater == null) {
        break missingId;
      }

      id = ViewIds.tv_bmi_days;
      TextView tvBmiDays = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiDays == null) {
        break missingId;
      }

      id = ViewIds.tv_date_range;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = ViewIds.tv_defecation_days;
      TextView tvDefecationDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDefecationDays == null) {
        break missingId;
      }

      id = ViewIds.tv_energy_days;
      TextView tvEnergyDays = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergyDays == null) {
        break missingId;
      }

      id = ViewIds.tv_greeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = ViewIds.tv_max_calory;
      TextView tvMaxCalory = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCalory == null) {
        break missingId;
      }

      id = ViewIds.tv_sport_calory;
      TextView tvSportCalory = ViewBindings.findChildViewById(rootView, id);
      if (tvSportCalory == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_total_calory;
      TextView tvTotalCalory = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCalory == null) {
        break missingId;
      }

      id = ViewIds.tv_total_defecation;
      TextView tvTotalDefecation = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDefecation == null) {
        break missingId;
      }

      id = ViewIds.tv_total_water;
      TextView tvTotalWater = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWater == null) {
        break missingId;
      }

      id = ViewIds.tv_water_days;
      TextView tvWaterDays = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterDays == null) {
        break missingId;
      }

      id = ViewIds.tv_weight_days;
      TextView tvWeightDays = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDays == null) {
        break missingId;
      }

      id = ViewIds.view_intake_legend;
      View viewIntakeLegend = ViewBindings.findChildViewById(rootView, id);
      if (viewIntakeLegend == null) {
        break missingId;
      }

      id = ViewIds.view_sport_legend;
      View viewSportLegend = ViewBindings.findChildViewById(rootView, id);
      if (viewSportLegend == null) {
        break missingId;
      }

      id = ViewIds.water_empty;
      View waterEmpty = ViewBindings.findChildViewById(rootView, id);
      if (waterEmpty == null) {
        break missingId;
      }

      id = ViewIds.weight_empty;
      View weightEmpty = ViewBindings.findChildViewById(rootView, id);
      if (weightEmpty == null) {
        break missingId;
      }

      // Every local is non-null by this point. The cast requires the layout's root element to be a
      // LinearLayout, matching the rootView field.
      return new ActivityHealthyWeeklyBinding((LinearLayout) rootView, bmiEmpty, chart2, chart4, chartBmi, chartEnergy, chartWeight, defecationEmpty, energyEmpty, ivAvatar, ivChoiceTimer, ivShare, tvAvgCalory, tvAvgWater, tvBmiDays, tvDateRange, tvDefecationDays, tvEnergyDays, tvGreeting, tvMaxCalory, tvSportCalory, tvTitle, tvTotalCalory, tvTotalDefecation, tvTotalWater, tvWaterDays, tvWeightDays, viewIntakeLegend, viewSportLegend, waterEmpty, weightEmpty);
    }
    // Example: if the layout lacks weight_empty, every earlier lookup succeeds, the last one
    // breaks out, and id names weight_empty for getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, so each failure names
    // exactly one view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
