// Stand-in for CameraX's future helpers (Futures, FutureChain, ImmediateFuture, AsyncFunction, FutureCallback), backed by Guava; not the real library.
package futures

import com.google.common.util.concurrent.FluentFuture
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

fun interface AsyncTransform {
    fun apply(o: Any?): ListenableFuture<*>
}

interface CompletionCallback<in T> {
    fun onSuccess(result: T)
    fun onFailure(t: Throwable)
}

/** Kind 1: failed with [value] (a Throwable); otherwise succeeded with [value]. */
class CompletedFuture(value: Any?, kind: Int) : ListenableFuture<Any?> by
    (if (kind == 1) Futures.immediateFailedFuture(value as Throwable) else Futures.immediateFuture(value)) {
    companion object {
        @JvmField
        val NULL_RESULT = CompletedFuture(null, 0)
    }
}

class ChainedFuture<V>(future: ListenableFuture<V>) : ListenableFuture<V> by FluentFuture.from(future) {
    companion object {
        /**
         * Always wraps the future in a new chain, even one already chained, unlike CameraX's
         * FutureChain.from, which returns such a future as it is.
         */
        @JvmStatic
        fun <V> from(future: ListenableFuture<V>) = ChainedFuture(future)
    }
}

object FutureUtils {
    @JvmStatic
    fun <V> immediateResult(value: V): ListenableFuture<V> = Futures.immediateFuture(value)

    @JvmStatic
    fun <V> wrap(future: ListenableFuture<V>): ListenableFuture<V> = Futures.nonCancellationPropagating(future)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun transformAsync(input: ListenableFuture<*>, function: AsyncTransform, executor: Executor): ListenableFuture<Any?> =
        Futures.transformAsync(input, { function.apply(it) as ListenableFuture<Any?> }, executor)

    @JvmStatic
    fun <V> addCallback(future: ListenableFuture<V>, callback: CompletionCallback<V>, executor: Executor) =
        Futures.addCallback(future, object : FutureCallback<V> {
            override fun onSuccess(result: V) = callback.onSuccess(result)
            override fun onFailure(t: Throwable) = callback.onFailure(t)
        }, executor)
}
