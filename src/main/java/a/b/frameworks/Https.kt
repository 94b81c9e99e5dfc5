/*
 * Holds the top-level entry points for Java callers under the class name Https. The HttpBuilder
 * functions parse the URL, run the init block on a fresh HttpFactoryDsl and pass the configured
 * DSL on as the builder's factory. The subscribe extensions wrap lambdas in an ObserverWrapper.
 */
@file:JvmName("Https")

package a.b.frameworks

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

@JvmOverloads
fun <API> HttpBuilder(
    httpUrl: String,
    clazz: Class<API>,
    init: HttpFactoryDsl.() -> Unit = {}
): HttpBuilder<API> =
    HttpBuilder(httpUrl.toHttpUrl(), clazz, init)

@JvmOverloads
fun <API> HttpBuilder(
    httpUrl: HttpUrl,
    clazz: Class<API>,
    init: HttpFactoryDsl.() -> Unit = {}
): HttpBuilder<API> {
    val httpFactoryDsl = HttpFactoryDsl()
    // init must run before the builder is created, so that its overrides are in place.
    init.invoke(httpFactoryDsl)
    return HttpBuilder(httpUrl, clazz, httpFactoryDsl)
}


fun <T : Any> Observable<T>.subscribe(block: ObserverDsl<T>.() -> Unit): Disposable {
    val observerDsl = ObserverDsl<T>().apply(block)
    return this.subscribe(
        ObserverWrapper(
            observerDsl._start,
            observerDsl._next,
            observerDsl._error,
            observerDsl._complete
        )
    )
}

/**
 * Each callback defaults to a no-op, but a caller may still pass null explicitly.
 */
fun <T> Observable<T>.subscribe(
    onNext: (T) -> Unit,
    onError: ((Throwable) -> Unit)? = {},
    onComplete: (() -> Unit)? = {},
    onStart: (() -> Unit)? = {}
): Disposable {
    return this.subscribe(ObserverWrapper(onStart, onNext, onError, onComplete))
}
