package com.norveto.ppscale.vo;

import com.norveto.ppscale.business.device.PPUnitType;

/**
 * One kitchen-scale reading: the magnitude of the weight, its sign (thanZero 1 = not below zero)
 * and the unit the scale shows.
 */
public class LFFoodScaleGeneral {
    public double lfWeightKg;
    public int thanZero = 1;
    public PPUnitType unit = PPUnitType.Unit_G;

    public LFFoodScaleGeneral(double lfWeightKg, int thanZero, PPUnitType unit) {
        this.lfWeightKg = lfWeightKg;
        this.thanZero = thanZero;
        this.unit = unit;
    }

    public double getLfWeightKg() {
        return lfWeightKg;
    }

    public int getThanZero() {
        return thanZero;
    }

    public PPUnitType getUnit() {
        return unit;
    }
}
