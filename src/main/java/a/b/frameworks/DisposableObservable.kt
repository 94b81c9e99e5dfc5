/*
 * Runs one Retrofit call as a cancellable task and reports the outcome to an Observer. run()
 * starts a coroutine on the main dispatcher and executes the blocking call on the IO dispatcher.
 * Results and errors are delivered back on the main dispatcher. The coroutine runs under a
 * SupervisorJob that is created once and shared by run(), dispose() and isDisposed(), so disposing
 * cancels the request that is in flight.
 */
package a.b.frameworks

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

class DisposableObservable<R>(
        val observer: Observer<R>,
        val call: Call<R>
) : Disposable, Runnable {
    override fun run() {
        GlobalScope.launch(coroutineContext) {
            observer.onSubscribe(this@DisposableObservable)
            // call.execute() blocks, so it runs on IO; a thrown exception is reported here and
            // becomes a null result, which skips the response handling below.
            val work = async(Dispatchers.IO) {
                try {
                    call.execute()
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        observer.onError(e)
                    }
                    null
                }
            }
            val response = try {
                work.await()
            } catch (e: CancellationException) {
                call.cancel()
                observer.onComplete()
                throw e
            }
            response?.also {
                if (it.isSuccessful) {
                    // A null body fails on the !! and is reported through onError, as is any
                    // exception thrown by onNext.
                    try {
                        observer.onNext(it.body()!!)
                    } catch (e: Exception) {
                       observer.onError(e)
                    }
                } else {
                    var e = RuntimeException(it.errorBody()?.string())
                    observer.onError(e)
                }
            }
            // Reached after any of the paths above, including the error ones.
            observer.onComplete()
        }
    }

    // Created once so that dispose() cancels the job the request runs in.
    private val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override fun dispose() {
        coroutineContext.cancel()
    }

    /**
     * Stays false until dispose() cancels the shared job.
     */
    override fun isDisposed(): Boolean {
        return coroutineContext.isActive.not()
    }
}
