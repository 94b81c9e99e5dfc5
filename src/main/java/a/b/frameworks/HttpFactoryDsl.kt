/*
 * Supplies the call adapter, client and converter factories through provider lambdas that the DSL
 * functions can replace. Every getter invokes its provider again on each call. A lambda that
 * builds a new object therefore returns a fresh instance each time.
 */
package a.b.frameworks

import okhttp3.Call
import retrofit2.CallAdapter
import retrofit2.Converter

class HttpFactoryDsl : IHttpFactory {
    /**
     * Built only if at least one default provider is invoked.
     */
    private val httpFactory: IHttpFactory by lazy {
        HttpFactoryDefault()
    }

    fun callAdapterFactory(callAdapter: () -> CallAdapter.Factory) {
        this.callAdapterProvider = callAdapter
    }

    fun callFactory(client: () -> Call.Factory) {
        this.clientProvider = client
    }

    fun converterFactory(converter: () -> Converter.Factory) {
        this.converterProvider = converter
    }

    /**
     * By default each provider forwards to the matching property of the lazy default factory.
     */
    private var converterProvider: () -> Converter.Factory = { httpFactory.converterFactory }
    private var callAdapterProvider: () -> CallAdapter.Factory = { httpFactory.callAdapterFactory }
    private var clientProvider: () -> Call.Factory = { httpFactory.client }

    override fun getCallAdapterFactory(): CallAdapter.Factory =
        callAdapterProvider.invoke()

    override fun getClient(): Call.Factory =
        clientProvider.invoke()

    override fun getConverterFactory(): Converter.Factory =
        converterProvider.invoke()
}
