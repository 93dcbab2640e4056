package com.zenvetia.calligraphy.base;

/**
 * Click on a list row by position only; a selecting list also reports a changed selection.
 */
public interface PositionClickListener {
    default void onItemClick(int position) {
    }

    default void onSelectedChanged(int position) {
    }
}
