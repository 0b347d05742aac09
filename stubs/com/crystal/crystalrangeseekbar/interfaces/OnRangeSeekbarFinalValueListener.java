// Stand-in for CrystalRangeSeekbar's OnRangeSeekbarFinalValueListener: the range after a drag ended.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {

    void finalValue(Number minValue, Number maxValue);
}
