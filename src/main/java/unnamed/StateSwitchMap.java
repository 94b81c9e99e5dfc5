/*
 * Lookup table from State ordinals to switch case numbers.
 */
package unnamed;

import kotlin.collections.State;

public final class StateSwitchMap {
   /**
    * Sized to every State value; Done maps to 1, Ready to 2, and any other state stays 0.
    */
   public static final int[] $SwitchMap$kotlin$collections$State = new int[State.values().length];

   static {
      $SwitchMap$kotlin$collections$State[State.Done.ordinal()] = 1;
      $SwitchMap$kotlin$collections$State[State.Ready.ordinal()] = 2;
   }
}
