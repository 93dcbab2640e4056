package com.zenvetia.dailystudy.learn.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.zenvetia.core.utils.DensityUtils;

import app.ids.DrawableRes;

import java.util.List;

/**
 * Month cells: a filled circle per day, a bordered circle when calendar.p() is true, and a
 * scheme-driven highlight or completion icon.
 */
public class CustomMonthView extends MonthView {
    private Paint selectedBgPaint = new Paint();
    private Paint selectedBorderPaint = new Paint();
    private Paint todayBgPaint = new Paint();
    //课程完成图标
    private Bitmap completeIcon;
    private Paint schemeTextPaint = new Paint();
    private Paint schemeBgPaint = new Paint();
    private int radius;
    private int iconMargin;
    private int completeIconWidth;

    public CustomMonthView(Context context) {
        super(context);
        selectedBgPaint.setAntiAlias(true);
        selectedBgPaint.setStyle(Paint.Style.FILL);
        selectedBgPaint.setColor(0xfffff5de);

        selectedBorderPaint.setAntiAlias(true);
        selectedBorderPaint.setStyle(Paint.Style.STROKE);
        selectedBorderPaint.setColor(0xffff9335);

        schemeBgPaint.setAntiAlias(true);
        schemeBgPaint.setStyle(Paint.Style.FILL);
        schemeBgPaint.setColor(0xffffffff);

        todayBgPaint.setAntiAlias(true);
        todayBgPaint.setStyle(Paint.Style.FILL);
        todayBgPaint.setColor(0xffff9335);

        // This replaces the new Paint with the inherited mCurMonthTextPaint. The color set next therefore also
        // changes mCurMonthTextPaint, which onDrawText uses for day text when calendar.isCurrentMonth() is true.
        schemeTextPaint = mCurMonthTextPaint;
        schemeTextPaint.setColor(0xffff9335);

        mSelectTextPaint.setFakeBoldText(false);
        mSelectTextPaint.setTextSize(DensityUtils.dpToPx(context, 14));

        mCurMonthTextPaint.setFakeBoldText(false);

        mOtherMonthTextPaint.setFakeBoldText(false);

        loadCompleteIcon();
        iconMargin = dp2px(getContext(), 4);
    }

    /**
     * Rounds to the nearest pixel: 1 dp at density 2.75 gives 3.25, truncated to 3.
     */
    private static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 加载课程完成图标
     */
    private void loadCompleteIcon() {
        // The cast requires course_complete_icon to resolve to a bitmap drawable; any other
        // drawable type throws ClassCastException.
        completeIcon = ((BitmapDrawable) getResources().getDrawable(DrawableRes.course_complete_icon)).getBitmap();
        completeIconWidth = completeIcon.getWidth();
        completeIcon.getHeight();
    }

    @Override
    protected void onPreviewHook() {
        // Half the smaller of mItemWidth and mItemHeight, less 5 px: mItemWidth=120 and mItemHeight=100 give 45.
        radius = Math.min(mItemWidth, mItemHeight) / 2 - 5;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return true;
    }

    /**
     * 绘制日期背景、日期文字及标记
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否有事件标记
     * @param isSelected 是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // The label baseline is mTextBaseLine shifted up by 1 dp.
        float top = y + mTextBaseLine - dp2px(getContext(), 1f);
        if (calendar.isCurrentDay()) {
            // Selected cells use todayBgPaint as the fill in either branch. The border is drawn
            // second so it sits over the fill.
            canvas.drawCircle(cx, cy, radius, isSelected ? todayBgPaint : selectedBgPaint);
            canvas.drawCircle(cx, cy, radius, selectedBorderPaint);
        } else {
            canvas.drawCircle(cx, cy, radius, isSelected ? todayBgPaint : schemeBgPaint);
        }

        String strDate = calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay());
        canvas.drawText(strDate, cx, top, isSelected ? mSelectTextPaint : (calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint));

        if (hasScheme) {
            List<Calendar.Scheme> schemes = calendar.getSchemes();
            // A null or empty scheme list leaves only the base circle and label.
            if (schemes == null || schemes.size() == 0) {
                return;
            }
            for (Calendar.Scheme scheme : schemes) {
                // Type 2 paints over the base drawing with the highlight fill and redraws the
                // label in mSelectTextPaint or mCurDayTextPaint. Type 1 adds the icon in the cell's top-right corner. Other
                // types draw nothing.
                if (scheme.getType() == 2) {
                    canvas.drawCircle(cx, cy, radius, isSelected ? todayBgPaint : selectedBgPaint);
                    String schemeDate = calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay());
                    canvas.drawText(schemeDate, cx, top, isSelected ? mSelectTextPaint
                            : mCurDayTextPaint);
                } else if (scheme.getType() == 1) {
                    // Left edge of the icon: mItemWidth=120, icon width 36 and margin 11 put it at x + 73,
                    // inset iconMargin from the top.
                    canvas.drawBitmap(completeIcon, x + mItemWidth - completeIconWidth - iconMargin, y + iconMargin, null);
                }
            }
        }
    }
}
