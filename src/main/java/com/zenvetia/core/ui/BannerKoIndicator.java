package com.zenvetia.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page indicator under the recommend page's banner (RecommendFragmentBinding).
 */
public class BannerKoIndicator extends View {

    public BannerKoIndicator(Context context) {
        super(context);
    }

    public BannerKoIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
