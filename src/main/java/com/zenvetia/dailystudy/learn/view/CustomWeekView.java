package com.zenvetia.dailystudy.learn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class CustomWeekView extends WeekView {
    private Paint topTextPaint = new Paint();
    private Paint lunarPaint = new Paint();
    private Paint dotPaint = new Paint();
    private Paint todayBgPaint = new Paint();
    private Paint schemeTextPaint = new Paint();
    private int circleRadius;
    private float selectedCircleRadius;
    private int dotOffset;
    private float dotRadius;
    private float textBaseline;

    public CustomWeekView(Context context) {
        super(context);
        topTextPaint.setTextSize(dp2px(context, 8));
        topTextPaint.setColor(0xFFffffff);
        topTextPaint.setAntiAlias(true);
        topTextPaint.setFakeBoldText(true);

        lunarPaint.setColor(0xff489dff);
        lunarPaint.setAntiAlias(true);
        lunarPaint.setTextAlign(Paint.Align.CENTER);

        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setStyle(Paint.Style.FILL);
        schemeTextPaint.setTextAlign(Paint.Align.CENTER);
        schemeTextPaint.setFakeBoldText(true);
        schemeTextPaint.setColor(0xffffffff);

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(0xffff0000);


        todayBgPaint.setAntiAlias(true);
        todayBgPaint.setStyle(Paint.Style.FILL);
        todayBgPaint.setColor(0xffeaeaea);
        selectedCircleRadius = dp2px(getContext(), 7);
        dotOffset = dp2px(getContext(), 3);
        dotRadius = dp2px(context, 2);
        Paint.FontMetrics fontMetrics = schemeTextPaint.getFontMetrics();
        // Badge text baseline, measured from the badge top: badge radius minus descent, plus half
        // the font's full height, plus 1 dp.
        textBaseline = selectedCircleRadius - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 + dp2px(getContext(), 1);
    }

    private static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void q() {
        // lunarPaint copies d's text size every time this runs, so it follows later size changes
        // on d.
        lunarPaint.setTextSize(d.getTextSize());
        // Integer division runs first: a minimum of 100 gives 100/11 = 9, times 5 = 45.
        circleRadius = Math.min(q, p) / 11 * 5;
    }

    @Override
    protected void v(Canvas canvas, Calendar calendar, int x) {
        // The dot color is chosen on every call because dotPaint is shared by all cells.
        if(e(calendar)){
            dotPaint.setColor(0xffffffff);
        }else{
            dotPaint.setColor(0xff888888);
        }

        // The dot sits 3 × dotOffset above p, centered horizontally in the cell.
        canvas.drawCircle(x + q / 2, p - dotOffset * 3, dotRadius, dotPaint);
    }

    @Override
    protected boolean w(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + q / 2, p / 2, circleRadius, this.i);
        return true;
    }

    @Override
    protected void x(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        // The day number baseline is r - p/6 and the second line is r + p/10; p=120 gives r - 20
        // and r + 12.
        int top = -p / 6;
        // The gray background is drawn only when calendar.p() is true and the cell is not
        // selected.
        if (calendar.p() && !isSelected) {
            canvas.drawCircle(cx, p / 2, circleRadius, todayBgPaint);
        }
        if (hasScheme) {
            // Badge circle in the top-right corner, inset by dotOffset. Its label is calendar.h()
            // in the color calendar.i().
            canvas.drawCircle(x + q - dotOffset - selectedCircleRadius / 2, dotOffset + selectedCircleRadius, selectedCircleRadius, schemeTextPaint);
            topTextPaint.setColor(calendar.i());
            canvas.drawText(calendar.h(), x + q - dotOffset - selectedCircleRadius, dotOffset + textBaseline, topTextPaint);
        }
        // These paints are shared by every cell, so both branches must set all six colors. Leaving
        // one out would carry the previous cell's color over.
        if (calendar.s() && calendar.q()) {
            b.setColor(0xff489dff);
            d.setColor(0xff489dff);
            j.setColor(0xff489dff);
            g.setColor(0xff489dff);
            f.setColor(0xff489dff);
            c.setColor(0xff489dff);
        } else {
            b.setColor(0xff333333);
            d.setColor(0xffcfcfcf);
            j.setColor(0xff333333);
            g.setColor(0xffcfcfcf);
            c.setColor(0xffe1e1e1);
            f.setColor(0xffe1e1e1);

        }
        // Selected cells always use k and e, whatever the scheme state.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.e()),
                    cx, r + top,
                    k);
            canvas.drawText(calendar.f(),
                    cx, r + p / 10,
                    e);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.e()), cx, r + top,
                    calendar.q() ? j : c);

            // lunarPaint is chosen whenever calendar.k() is non-empty; otherwise g is used.
            canvas.drawText(calendar.f(), cx, r + p / 10,
                    !TextUtils.isEmpty(calendar.k()) ? lunarPaint : g);

        } else {
            canvas.drawText(String.valueOf(calendar.e()), cx,
                    r + top,
                    calendar.p() ? l : (calendar.q() ? b : c));

            canvas.drawText(calendar.f(), cx, r + p / 10,
                    calendar.p() ? m :
                            (!TextUtils.isEmpty(calendar.k()) ? lunarPaint : (calendar.q() ? d : f)));
        }
    }
}
