// Stand-in for CameraX's encoder input buffer and encoder (unqualified app.delegate names used by TaggedDelegate); not the real library.
package app.delegate

import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class InputSlot {
    @JvmField val terminated = AtomicBoolean(false)
    @JvmField var timestamp = 0L
    @JvmField var endOfStream = false
    @JvmField val terminationFuture: SettableFuture<Any?> = SettableFuture.create()

    /** Queues the buffer to the codec: it terminates and its future completes. */
    fun submit() = terminated.compareAndSet(false, true) && terminationFuture.set(null)
}

open class EncoderSession(@JvmField val executor: Executor) {
    @JvmField var ended = false
    @JvmField var error: Throwable? = null
    open fun reachEndData() { ended = true }
    open fun handleError(code: Int, message: String?, t: Throwable?) { error = t }
}
