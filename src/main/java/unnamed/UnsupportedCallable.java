/*
 * A shared caller for declarations that cannot be invoked. It reports no parameters, a null member
 * and a void return type, and call always throws UnsupportedOperationException after checking that
 * the argument array is not null.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.List;

public final class UnsupportedCallable implements ReflectionCaller {

    public static final UnsupportedCallable INSTANCE = new UnsupportedCallable();

    @Override
    public List<Type> getParameterTypes() {
        return CollectionHelpers.emptyList();
    }

    @Override
    public Void getMember() {
        return null;
    }

    @Override
    public Object call(Object[] objects) {
        NullChecks.checkParameterNotNull(objects, "args");
        throw new UnsupportedOperationException("call/callBy are not supported for this declaration.");
    }

    @Override
    public Type getReturnType() {
        Class TYPE = Void.TYPE;
        NullChecks.checkExpressionNotNull(TYPE, "Void.TYPE");
        return TYPE;
    }
}
