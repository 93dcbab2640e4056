/*
 * Draws a solid band between RecyclerView rows from settings fixed by a Builder. getItemOffsets
 * reserves the band's space after each row that hasDivider accepts, and onDraw paints into that
 * space, so both rely on the same check. The Builder starts with height 0 and colour 0. Without a
 * height, no space is reserved. Without a colour, the gap stays unpainted.
 */
package com.zenvetia.core.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain divider between list rows: a gap of dividerHeight pixels painted in dividerColor,
 * after every row (after the last row only when showLast is set). Vertical lists put it below a
 * row, horizontal lists to its right; the margins shorten the painted line.
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 0;

    /**
     * Thickness of the band in pixels: its height in vertical lists, its width in horizontal ones.
     */
    private final int dividerHeight;
    private final boolean showLast;
    private final int orientation;
    /**
     * The margins trim the painted band across the row: left and right in vertical lists, top and
     * bottom in horizontal ones. They never change the reserved space.
     */
    private final int marginLeft;
    private final int marginRight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private SimpleItemDecoration(Builder builder) {
        dividerHeight = builder.dividerHeight;
        showLast = builder.showLast;
        orientation = builder.orientation;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
        paint.setColor(builder.dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        // A child with no known adapter position gets no divider and no offset.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        // With 5 items and showLast false, positions 0 to 3 qualify and 4 does not; with showLast
        // true, all 5 do.
        return showLast || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // Rows without a divider get no extra space, so the last row sits flush with the
            // list's end unless showLast is set.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == HORIZONTAL) {
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Colour 0 is fully transparent, so painting is skipped, yet getItemOffsets still reserves
        // the space, leaving a see-through gap.
        if (dividerHeight <= 0 || paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == HORIZONTAL) {
                // For a row with top 0, bottom 100 and both margins 10, the band spans y 10 to 90,
                // starting at the row's right edge.
                c.drawRect(child.getRight(), child.getTop() + marginLeft, child.getRight() + dividerHeight,
                        child.getBottom() - marginRight, paint);
            } else {
                // For a row from x 0 to 300 with both margins 16, the line runs from x 16 to 284,
                // starting at the row's bottom.
                c.drawRect(child.getLeft() + marginLeft, child.getBottom(), child.getRight() - marginRight,
                        child.getBottom() + dividerHeight, paint);
            }
        }
    }

    public static class Builder {
        private int dividerHeight;
        private int dividerColor;
        private boolean showLast;
        private int orientation = VERTICAL;
        private int marginLeft;
        private int marginRight;

        public Builder setDividerHeight(int height) {
            dividerHeight = height;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setShowLast(boolean show) {
            showLast = show;
            return this;
        }

        /** 0 (HORIZONTAL, as LinearLayout/RecyclerView use it) or 1 (VERTICAL). */
        public Builder setOrientation(int orientation) {
            // The value is not checked: anything other than 0 behaves as vertical in both
            // getItemOffsets and onDraw.
            this.orientation = orientation;
            return this;
        }

        public Builder setMarginLeft(int margin) {
            marginLeft = margin;
            return this;
        }

        public Builder setMarginRight(int margin) {
            marginRight = margin;
            return this;
        }

        /**
         * The last call wins, so a later setMarginLeft or setMarginRight still overrides one side.
         */
        public Builder setMargin(int margin) {
            marginLeft = margin;
            marginRight = margin;
            return this;
        }

        // The same settings under the other names callers use.
        public Builder dividerHeight(int height) { return setDividerHeight(height); }
        public Builder height(int height) { return setDividerHeight(height); }
        public Builder setHeight(int height) { return setDividerHeight(height); }
        public Builder size(int height) { return setDividerHeight(height); }
        public Builder setSize(int height) { return setDividerHeight(height); }
        public Builder space(int height) { return setDividerHeight(height); }
        public Builder setSpace(int height) { return setDividerHeight(height); }
        public Builder spacing(int height) { return setDividerHeight(height); }
        public Builder setSpacing(int height) { return setDividerHeight(height); }
        public Builder dividerColor(int color) { return setDividerColor(color); }
        public Builder color(int color) { return setDividerColor(color); }
        public Builder setColor(int color) { return setDividerColor(color); }
        public Builder showLast(boolean show) { return setShowLast(show); }
        public Builder includeLast(boolean show) { return setShowLast(show); }
        public Builder showLastDivider(boolean show) { return setShowLast(show); }
        public Builder setShowLastDivider(boolean show) { return setShowLast(show); }
        public Builder showLastLine(boolean show) { return setShowLast(show); }
        public Builder drawLast(boolean show) { return setShowLast(show); }
        public Builder drawLastItem(boolean show) { return setShowLast(show); }
        public Builder setDrawLastItem(boolean show) { return setShowLast(show); }
        public Builder setIncludeEnd(boolean show) { return setShowLast(show); }
        /**
         * includeEdge only toggles the divider after the last row; it adds no space before the
         * first.
         */
        public Builder includeEdge(boolean show) { return setShowLast(show); }
        public Builder orientation(int orientation) { return setOrientation(orientation); }
        public Builder setVertical(boolean vertical) { return setOrientation(vertical ? VERTICAL : HORIZONTAL); }
        public Builder marginLeft(int margin) { return setMarginLeft(margin); }
        public Builder marginStart(int margin) { return setMarginLeft(margin); }
        public Builder startMargin(int margin) { return setMarginLeft(margin); }
        public Builder paddingLeft(int margin) { return setMarginLeft(margin); }
        public Builder paddingStart(int margin) { return setMarginLeft(margin); }
        public Builder marginRight(int margin) { return setMarginRight(margin); }
        public Builder endMargin(int margin) { return setMarginRight(margin); }
        public Builder paddingRight(int margin) { return setMarginRight(margin); }
        public Builder paddingEnd(int margin) { return setMarginRight(margin); }
        public Builder margin(int margin) { return setMargin(margin); }
        public Builder padding(int margin) { return setMargin(margin); }
        /**
         * setEdgeSpace and edgeSpacing set the two margins, not the divider size.
         */
        public Builder setEdgeSpace(int margin) { return setMargin(margin); }
        public Builder edgeSpacing(int margin) { return setMargin(margin); }

        public SimpleItemDecoration build() {
            // The values are copied into final fields and the paint, so later changes to the
            // Builder do not reach a built decoration.
            return new SimpleItemDecoration(this);
        }
    }
}
