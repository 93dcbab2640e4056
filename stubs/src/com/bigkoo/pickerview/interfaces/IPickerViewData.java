// Stand-in for Android-PickerView's IPickerViewData (the library is not served here): what a
// picker shows for an item.
package com.bigkoo.pickerview.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
