// Stand-in for CameraX's surface output and default surface processor (obfuscated names) used by VariantHolder; not the real library.
package L

import java.io.Closeable
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean

open class p_2 : Closeable {
    @JvmField var closed = false
    override fun close() { closed = true }
}

/** Processor on executor: Z released, a its outputs; b runs task there, or onFailure when it is refused. */
class i_2(private val executor: Executor) {
    @JvmField val Z = AtomicBoolean()
    @JvmField val a = LinkedHashSet<p_2>()

    fun b(task: Runnable, onFailure: Runnable) = try { executor.execute(task) } catch (e: RejectedExecutionException) { onFailure.run() }
}
