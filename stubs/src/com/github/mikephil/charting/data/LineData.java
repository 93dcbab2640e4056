// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): keeps the data and settings, draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    public LineData(ILineDataSet... sets) { super(sets); }
    public LineData(List<ILineDataSet> sets) { super(sets); }
}
