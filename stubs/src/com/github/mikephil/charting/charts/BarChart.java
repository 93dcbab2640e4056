// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): keeps the data and settings, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

/**
 * Shadow and fit-bar settings do nothing here; groupBars skips null data, where MPAndroidChart
 * throws.
 */
public class BarChart extends Chart<BarData> {
    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public BarData getBarData() { return mData; }
    public void setDrawBarShadow(boolean enabled) { }
    public void setFitBars(boolean enabled) { }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData != null) mData.groupBars(fromX, groupSpace, barSpace);
    }
}
