/*
 * Extends ViewPager with a row of dots and a timer on the main thread. A listener added in the
 * constructor recolors the dots on each page selection. Setting an adapter, binding a row or
 * calling refresh rebuilds the dots from the adapter's page count. startAutoScroll posts turn,
 * which advances one page and reposts itself every interval until stopAutoScroll or leaving the
 * window clears looping.
 */
package com.zenvetia.calligraphy.base.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A paged banner: a ViewPager fed by a {@link BaseBannerAdapter} (one view holder a page), with an
 * optional row of dots ({@link #bindIndicator}) and automatic turning ({@link #startAutoScroll}).
 */
public class BannerV extends ViewPager {

    /**
     * The wait before the first turn and between later turns, in milliseconds.
     */
    private static final long LOOP_MILLIS = 3000L;

    @Nullable
    private LinearLayout indicator;
    private boolean looping;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Returning without reposting ends the chain: after a stop, with no adapter, or with
            // fewer than two pages. Only startAutoScroll posts it again.
            if (!looping || adapter == null || adapter.getCount() < 2) {
                return;
            }
            // Wraps from the last page to the first: with 4 pages, page 3 goes to (3 + 1) % 4 = 0,
            // animated back across the pages.
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            handler.postDelayed(this, LOOP_MILLIS);
        }
    };

    public BannerV(@NonNull Context context) {
        this(context, null);
    }

    public BannerV(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /** The page change callbacks of a banner. */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public void setBannerAdapter(@NonNull BaseBannerAdapter<?> adapter) {
        setAdapter(adapter);
        refreshIndicator();
    }

    /**
     * Overloads ViewPager.setAdapter for BaseBannerAdapter arguments; a call that resolves to the
     * PagerAdapter version does not rebuild the dots.
     */
    public void setAdapter(@NonNull BaseBannerAdapter<?> adapter) {
        super.setAdapter(adapter);
        refreshIndicator();
    }

    /** Shows one dot a page in the given row, the current page's dot highlighted. */
    public void bindIndicator(@Nullable LinearLayout indicator) {
        this.indicator = indicator;
        refreshIndicator();
    }

    /** Redraws the dots for the adapter's current page count. */
    public void refreshIndicator() {
        if (indicator == null) {
            return;
        }
        indicator.removeAllViews();
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Each dot is 6dp square, with half that as margin on either side: at density 3, 18 px
        // dots with 18 px between them.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            indicator.addView(dot, params);
        }
        // A single page needs no dots, so the row shows only with two or more pages.
        indicator.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        // The new dots have no background until selectDot colors them.
        selectDot(getCurrentItem());
    }

    private void selectDot(int position) {
        if (indicator == null) {
            return;
        }
        // A fresh oval is set on each dot at every selection, orange for the selected page and
        // grey for the rest; a position past the last dot leaves all of them grey.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.parseColor("#FF6B00") : Color.parseColor("#CCCCCC"));
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    public void startAutoScroll() {
        // Clearing first drops any pending turn, so repeated calls never leave two timers running.
        stopAutoScroll();
        looping = true;
        // The first turn waits a full interval instead of firing at once.
        handler.postDelayed(turn, LOOP_MILLIS);
    }

    public void stopAutoScroll() {
        looping = false;
        handler.removeCallbacks(turn);
    }

    /** The same as {@link #startAutoScroll}. */
    public void startLoop() {
        startAutoScroll();
    }

    /** The same as {@link #startAutoScroll}. */
    public void start() {
        startAutoScroll();
    }

    /** Re-reads the adapter's pages and dots. */
    public void refresh() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            // Makes the pager ask the adapter again; getItemPosition then has every page rebuilt.
            adapter.notifyDataSetChanged();
        }
        refreshIndicator();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nothing stays posted on the handler once the view leaves the window; auto scrolling is
        // not resumed on reattach.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    /** A banner page's view. */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }
    }

    /** The same as {@link ViewHolder}, under the names the adapters use. */
    public static class BannerViewHolder extends ViewHolder {
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class BaseBannerViewHolder extends ViewHolder {
        public BaseBannerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ItemHolder extends ViewHolder {
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * The pages of a banner: a subclass creates and binds one view holder a page and counts its
     * pages with getCount or getItemCount (it overrides one of the two).
     */
    public abstract static class BaseBannerAdapter<VH extends ViewHolder> extends PagerAdapter {

        public abstract VH onCreateViewHolder(ViewGroup container, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        @Override
        public int getCount() {
            return getItemCount();
        }

        public int getItemCount() {
            return getCount();
        }

        /** The number of pages. */
        public int dataCount() {
            return getCount();
        }

        /**
         * Passed to onCreateViewHolder as viewType; 0 for every page unless overridden.
         */
        public int getItemViewType(int position) {
            return 0;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The holder itself is not kept. Only its itemView serves as the page's key, which
            // isViewFromObject compares and destroyItem removes.
            VH holder = onCreateViewHolder(container, getItemViewType(position));
            onBindViewHolder(holder, position);
            container.addView(holder.itemView);
            return holder.itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // After notifyDataSetChanged, every page counts as gone, so the pager destroys each
            // one and instantiates it again with fresh data.
            return POSITION_NONE;
        }
    }
}
