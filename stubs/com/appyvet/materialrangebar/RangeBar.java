// Stand-in for MaterialRangeBar (not served by the registries): only what this app calls.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A range of two whole-number pins; reports each change of the pins to its listener.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private IRangeBarFormatter formatter;
    private OnRangeBarChangeListener listener;
    private int left;
    private int right;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormatter(IRangeBarFormatter formatter) {
        this.formatter = formatter;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        left = (int) leftPinValue;
        right = (int) rightPinValue;
        setContentDescription(label(left) + " - " + label(right));
        if (listener != null) {
            // Passes the pin values as the indices too and checks no bounds, where the library
            // works out indices from its tick start and interval and rejects values out of range.
            listener.onRangeChangeListener(this, left, right, String.valueOf(left), String.valueOf(right));
        }
    }

    private String label(int value) {
        return formatter != null ? formatter.format(String.valueOf(value)) : String.valueOf(value);
    }
}
