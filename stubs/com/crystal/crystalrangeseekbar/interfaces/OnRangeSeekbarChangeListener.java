// Stand-in for CrystalRangeSeekbar's OnRangeSeekbarChangeListener: the selected range changed.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {

    void valueChanged(Number minValue, Number maxValue);
}
