// Stand-in for CameraX support types (CameraXExecutors, the initialize FutureCallback, a wrapped ImageReaderProxy); not the real library.
package support

import com.google.common.util.concurrent.MoreExecutors
import completion.ResultSink
import futures.CompletionCallback
import session.Source
import java.util.concurrent.Executor

object ExecutorProvider {
    @JvmStatic
    fun direct(): Executor = MoreExecutors.directExecutor()
}

/** Kind 7: on success the sink gets [value]; on failure, the error. */
class InitCallback(@JvmField val kind: Int, private val sink: ResultSink, private val value: Any?, flag: Boolean) :
    CompletionCallback<Any?> {
    override fun onSuccess(result: Any?) {
        sink.set(value)
    }

    override fun onFailure(t: Throwable) {
        sink.setException(t)
    }
}

class WrappedSource : Source
