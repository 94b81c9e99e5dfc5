/*
 * Enum constants paired with fixed int codes 0 through 7, readable through the public field or
 * value().
 */
package com.dornenex.body_sl;

import androidx.annotation.Keep;

@Keep
public enum ErrorType {
    BD_NONE(0),
    BD_CALCU(1),
    BD_AGE(2),
    BD_HEIGHT(3),
    BD_WEIGHT(4),
    BD_SEX(5),
    BD_SPORTMAN(6),
    BD_IMPEDANCE(7);

    public final int value;

      ErrorType(int value) {
      this.value = value;
    }

    public final int value() {
          return value;
    }



}
