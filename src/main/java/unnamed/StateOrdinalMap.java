/*
 * Maps the ordinals of State's BEGINNING, AFTER_DOT and MIDDLE constants to switch labels 1, 2 and
 * 3; every other ordinal keeps the array default of 0.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.State;

public final class StateOrdinalMap {
    // Maps State ordinals to switch case labels
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$name$State = new int[State.values().length];

    static {
        $SwitchMap$kotlin$reflect$jvm$internal$impl$name$State[State.BEGINNING.ordinal()] = 1;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$name$State[State.AFTER_DOT.ordinal()] = 2;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$name$State[State.MIDDLE.ordinal()] = 3;
    }
}
