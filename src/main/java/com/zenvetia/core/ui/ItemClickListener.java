package com.zenvetia.core.ui;

import android.view.View;

/**
 * Click on a list row: the row's view and its adapter position.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);

    default boolean onItemLongClick(View view, int position) {
        return false;
    }

    /** A row's cancel-payment button. */
    default void onCancelPayClick(View view, int position) {
    }
}
