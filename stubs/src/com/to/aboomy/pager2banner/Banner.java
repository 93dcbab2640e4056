// Stand-in for zguop's pager2banner Banner (not served by Maven Central): a FrameLayout holding a
// ViewPager2 that shows the adapter's pages; it keeps the turning time, indicator and page margins
// it is given, and turns no pages by itself.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends FrameLayout {
    private final ViewPager2 viewPager;
    private long autoTurningTime;
    private IndicatorView indicator;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        return this;
    }

    public Banner setIndicator(IndicatorView indicator, boolean attachToRoot) {
        this.indicator = indicator;
        if (attachToRoot) {
            addView(indicator);
        }
        return this;
    }

    public Banner setPageMargin(int tlWidth, int itemMargin) {
        viewPager.setPadding(tlWidth + itemMargin, 0, tlWidth + itemMargin, 0);
        return this;
    }

    public Banner addPageTransformer(ViewPager2.PageTransformer transformer) {
        viewPager.setPageTransformer(transformer);
        return this;
    }

    public Banner setOuterPageChangeListener(ViewPager2.OnPageChangeCallback listener) {
        viewPager.registerOnPageChangeCallback(listener);
        return this;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        viewPager.setAdapter(adapter);
        if (indicator != null) {
            indicator.setPageCount(adapter.getItemCount());
        }
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return viewPager.getAdapter();
    }

    public long getAutoTurningTime() {
        return autoTurningTime;
    }

    /** Starts the automatic turning; this stand-in turns no pages by itself. */
    public void startTurning() {
    }
}
