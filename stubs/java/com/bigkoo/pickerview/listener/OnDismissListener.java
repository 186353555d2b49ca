package com.bigkoo.pickerview.listener;

/**
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), not served by the
 * registry: told when a picker is dismissed; the argument is the picker.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
