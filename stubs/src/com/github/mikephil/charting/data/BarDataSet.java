// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): keeps the data and settings, draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private List<GradientColor> gradientColors = new ArrayList<>();

    public BarDataSet(List<BarEntry> entries, String label) { super(entries, label); }

    public void setGradientColors(List<GradientColor> colors) { gradientColors = colors; }
    public List<GradientColor> getGradientColors() { return gradientColors; }
}
