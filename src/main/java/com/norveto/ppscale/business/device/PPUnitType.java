package com.norveto.ppscale.business.device;

/**
 * Weight units a scale can show. type is the unit code sent to and read from the scale.
 */
public enum PPUnitType {
    Unit_KG(0),
    Unit_LB(1),
    Unit_ST(2),
    Unit_JIN(3),
    Unit_G(4);

    public int type;

    PPUnitType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Unknown codes read as kilograms.
     */
    public static PPUnitType fromType(int type) {
        for (PPUnitType unit : values()) {
            if (unit.type == type) {
                return unit;
            }
        }
        return Unit_KG;
    }
}
