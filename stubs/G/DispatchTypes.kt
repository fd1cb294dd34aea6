// Stand-in for CameraX's async function and futures (obfuscated names) used by VariantHolder, over Guava; not the real library.
package G

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

interface a_2 {
    fun apply(o: Any?): ListenableFuture<*>
}

/** Callback run after a delivery. */
fun interface f_2 {
    fun a()
}

object g_2 {
    /** A future already holding value. */
    fun e(value: Any?): ListenableFuture<Any?> = Futures.immediateFuture(value)
}
