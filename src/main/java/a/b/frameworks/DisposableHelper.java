/*
 * Static methods forward to a single Companion instance. Both Companion methods throw when given a
 * null disposable, and neither reads any state from the disposable.
 */
package a.b.frameworks;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class DisposableHelper {

    public static final Companion Companion = new Companion(null);

    public static final void disposed(Disposable disposable) {
        Companion.disposed(disposable);
    }

    public static final boolean isDisposed(Disposable disposable) {
        return Companion.isDisposed(disposable);
    }

    /**
     * Shared through the static Companion field; the outer static methods only delegate to it.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final CoroutineContext getCoroutineContext() {
            return JobKt.Job(null).plus(Dispatchers.getMain());
        }

        /**
         * Returns true for every non-null argument without consulting the disposable.
         */
        public final boolean isDisposed(Disposable disposable) {
            Intrinsics.checkNotNullParameter(disposable, "disposable");
            return true;
        }

        public final void disposed(Disposable disposable) {
            Intrinsics.checkNotNullParameter(disposable, "disposable");
        }
    }
}
