// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview, not served here): keeps its
// items and the selected one and shows the selected item as text; it does not scroll.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends TextView {
    public enum DividerType { FILL, WRAP, CIRCLE }

    private WheelAdapter<?> adapter;
    private int currentItem;
    private boolean cyclic;
    private OnItemSelectedListener listener;

    public WheelView(Context context) { super(context); }
    public WheelView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public WheelAdapter<?> getAdapter() { return adapter; }

    public int getCurrentItem() { return currentItem; }

    /** Selects the item (clamped to the items there are) and tells the listener. */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        // Shows String.valueOf(item), not an IPickerViewData's picker text as the library shows.
        setText(count == 0 ? "" : String.valueOf(adapter.getItem(currentItem)));
        if (listener != null) listener.onItemSelected(currentItem);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) { this.listener = listener; }
    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }
    public void setItemsVisibleCount(int count) { }
    public void setAlphaGradient(boolean enabled) { }
    public void setDividerColor(int color) { }
    public void setDividerType(DividerType type) { }
    public void setLineSpacingMultiplier(float multiplier) { }
    public void setTextColorOut(int color) { }
    public void setTextColorCenter(int color) { setTextColor(color); }
    public void setTextXOffset(int offset) { }
    public void isCenterLabel(boolean center) { }
    public void setLabel(String label) { }
}
