// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): keeps the data and settings, draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(IBarDataSet... sets) { super(sets); }
    public BarData(List<IBarDataSet> sets) { super(sets); }

    public void setBarWidth(float width) { barWidth = width; }
    public float getBarWidth() { return barWidth; }

    /** Lays the sets out side by side: group i starts at fromX + i * (groupSpace + sets * (barWidth + barSpace)). */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int sets = mDataSets.size();
        if (sets <= 1) return;
        float groupWidth = groupSpace + sets * (barWidth + barSpace);
        int count = 0;
        for (IBarDataSet set : mDataSets) count = Math.max(count, set.getEntryCount());
        for (int i = 0; i < count; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : mDataSets) {
                x += barSpace / 2f + barWidth / 2f;
                if (i < set.getEntryCount()) set.getEntryForIndex(i).setX(x);
                x += barWidth / 2f + barSpace / 2f;
            }
        }
    }
}
