/*
 * Stores four callbacks (next, error, complete, start) set through DSL-style setters; each call
 * replaces the stored lambda, and any handler left unset does nothing.
 */
package a.b.frameworks

class ObserverDsl<T: Any> {
    internal var _next: (T) -> Unit = {}
    internal var _error: (Throwable) -> Unit = {}
    internal var _complete: () -> Unit = {}
    internal var _start: () -> Unit = {}

    fun next(next: (T) -> Unit) {
        _next = next
    }

    fun error(error: (Throwable) -> Unit) {
        _error = error
    }

    fun complete(complete: () -> Unit) {
        _complete = complete
    }

    fun start(start: () -> Unit) {
        _start = start
    }
}
