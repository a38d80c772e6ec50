// Stand-in for com.crystal:crystalrangeseekbar's OnRangeSeekbarChangeListener, which is not served here.
package com.crystal.crystalrangeseekbar.interfaces;

/**
 * Told the selected range whenever it changes, while a thumb is dragged too.
 */
public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
