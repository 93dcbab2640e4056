package com.zenvetia.calligraphy.ui.bbs.painting;

/**
 * Data-binding variable ids of the painting bindings that app.ids.BindingIds does not list yet
 * (kept well above its range so they never clash with an id it hands out).
 */
public final class PaintingBindingIds {
    private PaintingBindingIds() {
    }

    public static final int data = 901;
    public static final int giftCourse = 902;
    public static final int mainData = 903;
    public static final int showCreditHint = 904;
}
