// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): keeps the data and settings, draws nothing.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = 0xFF000000;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public boolean isEnabled() { return mEnabled; }
    public void setTextColor(int color) { mTextColor = color; }
    public int getTextColor() { return mTextColor; }
    public void setTextSize(float size) { mTextSize = size; }
    public float getTextSize() { return mTextSize; }
}
