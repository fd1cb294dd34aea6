// Stand-in for a future resolver, its job and future (obfuscated names) used by VariantHolder, over Guava; not the real library.
package Y5

import com.google.common.util.concurrent.AbstractFuture
import java.util.concurrent.CompletableFuture

interface e_2 {
    fun c(target: t_2): Any?
}

/** A job with result W; c registers a completion handler. */
class t_2(@JvmField val W: CompletableFuture<Any?> = CompletableFuture()) {
    @JvmField val handlers = ArrayList<Any?>()
    fun c(handler: Any?) { handlers.add(handler) }
}

/** Future completed with the job's result. */
class g_2(target: t_2) : AbstractFuture<Any?>() {
    init { target.W.whenComplete { value, error -> if (error == null) set(value) else setException(error) } }
}
