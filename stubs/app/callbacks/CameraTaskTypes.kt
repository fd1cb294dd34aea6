// Stand-ins for the component container, the initialize-future function and the surface-result consumer used by CameraTask; not the real libraries.
package app.callbacks

import com.google.common.util.concurrent.ListenableFuture
import completion.ResultSink
import core.CameraRuntime
import futures.AsyncTransform
import java.util.function.Consumer

fun interface ServiceContainer {
    fun get(type: Class<*>): Any?
}

/** Kind 9: the runtime's initialize future. */
class InitFunction(private val runtime: CameraRuntime, @JvmField val kind: Int) : AsyncTransform {
    override fun apply(o: Any?): ListenableFuture<*> = runtime.initializeFuture
}

/** Kind 4: hands the surface result to the sink. */
class ResultConsumer(private val sink: ResultSink, @JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        sink.set(t)
    }
}
