// Stand-in for zguop's pager2banner IndicatorView (not served by Maven Central): a plain view that
// keeps its colours, style and the page count; it draws nothing.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private int indicatorColor;
    private int indicatorSelectorColor;
    private int indicatorStyle;
    private int pageCount;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView setIndicatorColor(int color) {
        this.indicatorColor = color;
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        this.indicatorSelectorColor = color;
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        this.indicatorStyle = style;
        return this;
    }

    void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }
}
