package com.zenvetia.core.ui.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/** The app's pull-to-refresh header: the classic arrow, text and time line. */
public class CustomRefreshHeader extends ClassicsHeader {
    public CustomRefreshHeader(Context context) {
        super(context);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
