// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): keeps the data and settings, draws nothing.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
