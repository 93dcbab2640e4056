package com.zenvetia.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvetia.calligraphy.base.banner.BannerV;

/**
 * The banner of the recommend page (RecommendFragmentBinding), shown with its indicator beside it.
 */
public class BannerVWithIndicator extends BannerV {

    public BannerVWithIndicator(Context context) {
        super(context);
    }

    public BannerVWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
