// Stand-in for CallbackToFutureAdapter's Completer and Resolver, backed by a Guava SettableFuture; not the real library.
package completion

import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.Executor

fun interface SinkAttacher {
    fun attach(sink: ResultSink): Any?
}

class ResultSink {
    @JvmField val future: SettableFuture<Any?> = SettableFuture.create()
    fun set(value: Any?) = future.set(value)
    fun setException(t: Throwable) = future.setException(t)
    /** [listener] runs on [executor] only if the future is cancelled. */
    fun addCancelListener(listener: Runnable, executor: Executor) =
        future.addListener({ if (future.isCancelled) listener.run() }, executor)
}
