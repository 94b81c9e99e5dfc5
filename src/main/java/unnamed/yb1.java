/*
 * Passes both conflict and override events to the one abstract method, report, so subclasses
 * implement only that. Each descriptor is first passed to Intrinsics.c with its parameter name,
 * then forwarded in the order it arrived: first before second, and fromSuper before fromCurrent.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public abstract class yb1 extends OverridingStrategy2 {

   @Override
   public void handleConflict(CallableMemberDescriptor first, CallableMemberDescriptor second) {
      Intrinsics.c(first, "first");
      Intrinsics.c(second, "second");

      this.report(first, second);
   }

   @Override
   public void handleOverride(CallableMemberDescriptor fromSuper, CallableMemberDescriptor fromCurrent) {
      Intrinsics.c(fromSuper, "fromSuper");
      Intrinsics.c(fromCurrent, "fromCurrent");

      this.report(fromSuper, fromCurrent);
   }

   // Both conflict kinds end up here.
   public abstract void report(CallableMemberDescriptor first, CallableMemberDescriptor second);
}
