/*
 * Interface combining a callable reference with external, infix, inline, operator and suspend
 * flags.
 */
package unnamed;

public interface CallableFlags<R> extends CallableRef<R>, TypedFunction<R> {
   boolean isExternal();

   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   @Override
   boolean isSuspend();
}
