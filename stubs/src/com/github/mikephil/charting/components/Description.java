// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): keeps the data and settings, draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";
    public void setText(String text) { this.text = text; }
    public String getText() { return text; }
}
