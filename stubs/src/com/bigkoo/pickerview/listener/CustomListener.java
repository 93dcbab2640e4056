// Stand-in for Android-PickerView's CustomListener (the library is not served here): the hook that
// wires the views of a picker's custom layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
