/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.model.IPickerViewData): an option item
 * that supplies its own display text; OptionsPickerView shows getPickerViewText() for such items
 * and toString() for others.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
