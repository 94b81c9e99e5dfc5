package a.b.frameworks;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import unnamed.DefaultConstructorMarker;
import unnamed.Intrinsics;
import unnamed.Retrofit;
import unnamed.RetrofitCallAdapter;
import unnamed.Strings;

public final class CallAdapterFactory extends RetrofitCallAdapter.Factory {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CallAdapterFactory create() {
            return new CallAdapterFactory();
        }
    }

    @Override
    public RetrofitCallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(returnType, "returnType");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        final Class<?> rawType = getRawType(returnType);
        Intrinsics.checkNotNullExpressionValue(rawType, "rawType");
        final String name = rawType.getCanonicalName();
        // Returns null unless the raw type is exactly this package's Observable, leaving other
        // return types to other registered factories.
        if (!Intrinsics.areEqual(rawType, a.b.frameworks.Observable.class) || name == null || !Strings.startsWith(name, "a.b.frameworks", false, 2, null)) {
            return null;
        }
        // A raw Observable with no type argument is a Class, not a ParameterizedType, and this
        // cast throws ClassCastException.
        final ParameterizedType parameterizedType = (ParameterizedType)returnType;
        // For example, Observable<List<User>> yields List<User>; a wildcard resolves to its upper
        // bound.
        final Type resultType = getParameterUpperBound(0, parameterizedType);
        Intrinsics.checkNotNullExpressionValue(resultType, "resultType");
        return new CallAdapter<Object>(resultType);
    }

    public static final CallAdapterFactory create() {
        return Companion.create();
    }
}
