/*
 * Supplies Retrofit with a CallAdapter for interface methods whose return type is this package's
 * Observable. For any other return type get returns null, so Retrofit moves on to its next
 * registered factory. Both the Companion's create and the static create build a fresh factory, and
 * HttpFactoryDefault registers one of these.
 */
package a.b.frameworks;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class CallAdapterFactory extends retrofit2.CallAdapter.Factory {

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
    public retrofit2.CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(returnType, "returnType");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        final Class<?> rawType = getRawType(returnType);
        Intrinsics.checkNotNullExpressionValue(rawType, "rawType");
        final String name = rawType.getCanonicalName();
        if (!Intrinsics.areEqual(rawType, a.b.frameworks.Observable.class) || name == null || !name.startsWith("a.b.frameworks")) {
            return null;
        }
        final ParameterizedType parameterizedType = (ParameterizedType)returnType;
        // Index 0 is Observable's only type argument. For Observable<? extends User> the upper
        // bound gives User, which becomes the body type that the converter produces.
        final Type resultType = getParameterUpperBound(0, parameterizedType);
        Intrinsics.checkNotNullExpressionValue(resultType, "resultType");
        return new CallAdapter<Object>(resultType);
    }

    public static final CallAdapterFactory create() {
        return Companion.create();
    }
}
