/*
 * Draws one week row of a calendar. Each day cell shows the day number above a lunar or solar-term
 * line, with an optional gray circle for today, a filled circle for the selected day, a scheme dot
 * near the bottom and a corner badge carrying the scheme text. Sizes in dp are converted in the
 * constructor, while onPreviewHook recomputes the circle radius from the cell size. onDrawText
 * recolors the inherited month and scheme paints on every cell, blue for weekend days of the
 * current month and gray tones otherwise, before choosing which paint draws each line.
 */
package com.zenvetia.dailystudy.learn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class CustomWeekView extends WeekView {
    /**
     * Draws the badge text. Its color is reset to the day's scheme color on every badged cell.
     */
    private Paint topTextPaint = new Paint();
    private Paint lunarPaint = new Paint();
    private Paint dotPaint = new Paint();
    private Paint todayBgPaint = new Paint();
    /**
     * Fills the white badge circle rather than drawing text, and its font metrics also set
     * textBaseline.
     */
    private Paint schemeTextPaint = new Paint();
    /**
     * Radius shared by the today and selected circles, recomputed in onPreviewHook.
     */
    private int circleRadius;
    private float selectedCircleRadius;
    private int dotOffset;
    private float dotRadius;
    /**
     * Offset from the badge top to its text baseline, fixed at construction.
     */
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
        // The baseline is the badge radius, minus the descent, plus half the full font height,
        // plus 1 dp. The metrics come from schemeTextPaint, whose text size stays at the Paint
        // default rather than topTextPaint's 8 dp.
        textBaseline = selectedCircleRadius - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 + dp2px(getContext(), 1);
    }

    private static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, so 7 dp at density 3.0 gives (int) 21.5 = 21.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onPreviewHook() {
        // lunarPaint copies d's text size every time this runs, so it follows later size changes
        // on mCurMonthLunarTextPaint.
        lunarPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // The division happens first: a 100 px shorter side gives 100 / 11 = 9, and 9 × 5 = 45, a
        // circle 90 px across.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // The dot is white on the selected day and gray on every other day.
        if(isSelected(calendar)){
            dotPaint.setColor(0xffffffff);
        }else{
            dotPaint.setColor(0xff888888);
        }

        // The dot sits 3 × dotOffset above mItemHeight, centered horizontally in the cell.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - dotOffset * 3, dotRadius, dotPaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Centered at half mItemHeight with no y offset, the same center the today circle uses.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, circleRadius, this.mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The day number baseline is mTextBaseLine - mItemHeight/6 and the second line is mTextBaseLine + mItemHeight/10; mItemHeight=120 gives mTextBaseLine - 20
        // and mTextBaseLine + 12.
        int top = -mItemHeight / 6;
        // The gray background is drawn only when calendar.isCurrentDay() is true and the cell is not
        // selected.
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, mItemHeight / 2, circleRadius, todayBgPaint);
        }
        if (hasScheme) {
            // Badge circle in the top-right corner, inset by dotOffset. Its label is calendar.getScheme()
            // in the color calendar.getSchemeColor().
            canvas.drawCircle(x + mItemWidth - dotOffset - selectedCircleRadius / 2, dotOffset + selectedCircleRadius, selectedCircleRadius, schemeTextPaint);
            // topTextPaint keeps the default left alignment. With mItemWidth 120, dotOffset 9 and
            // a radius of 21, the circle centers at x + 100.5 and the text starts at x + 90.
            topTextPaint.setColor(calendar.getSchemeColor());
            canvas.drawText(calendar.getScheme(), x + mItemWidth - dotOffset - selectedCircleRadius, dotOffset + textBaseline, topTextPaint);
        }
        // The inherited paints are shared by every cell, so both branches set every color. Without
        // the else branch, weekend blue would stay on the weekdays drawn after it.
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            mCurMonthTextPaint.setColor(0xff489dff);
            mCurMonthLunarTextPaint.setColor(0xff489dff);
            mSchemeTextPaint.setColor(0xff489dff);
            mSchemeLunarTextPaint.setColor(0xff489dff);
            mOtherMonthLunarTextPaint.setColor(0xff489dff);
            mOtherMonthTextPaint.setColor(0xff489dff);
        } else {
            mCurMonthTextPaint.setColor(0xff333333);
            mCurMonthLunarTextPaint.setColor(0xffcfcfcf);
            mSchemeTextPaint.setColor(0xff333333);
            mSchemeLunarTextPaint.setColor(0xffcfcfcf);
            mOtherMonthTextPaint.setColor(0xffe1e1e1);
            mOtherMonthLunarTextPaint.setColor(0xffe1e1e1);

        }
        // Selected cells always use mSelectTextPaint and mSelectedLunarTextPaint, whatever the scheme state.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx, mTextBaseLine + top,
                    mSelectTextPaint);
            canvas.drawText(calendar.getLunar(),
                    cx, mTextBaseLine + mItemHeight / 10,
                    mSelectedLunarTextPaint);
        } else if (hasScheme) {
            // Outside the current month, the day number falls back to mOtherMonthTextPaint even
            // when the day has a scheme.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

            // lunarPaint is chosen whenever calendar.getSolarTerm() is non-empty; otherwise mSchemeLunarTextPaint is used.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10,
                    !TextUtils.isEmpty(calendar.getSolarTerm()) ? lunarPaint : mSchemeLunarTextPaint);

        } else {
            // For the day number, today takes precedence over current month, which takes
            // precedence over other month. Below today, the lunar line prefers lunarPaint whenever
            // a solar term is present.
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint : (calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint));

            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                            (!TextUtils.isEmpty(calendar.getSolarTerm()) ? lunarPaint : (calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint)));
        }
    }
}
