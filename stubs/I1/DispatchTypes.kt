// Stand-in for Volley's delivery executor, request and response (obfuscated names) used by VariantHolder; not the real library.
package I1

import android.os.Handler
import java.util.concurrent.Executor

/** Posts each task to handler a. */
class d_2(@JvmField val a: Handler, @JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) { a.post(command) }
}

/** A request: delivered flag, markers, and the result delivered to it (b). */
open class k_2 {
    @JvmField var delivered = false
    @JvmField val markers = ArrayList<String>()
    @JvmField var b: Any? = null

    fun markDelivered() { delivered = true }
    fun addMarker(tag: String) { markers.add(tag) }
    open fun deliverResponse(result: Any?) { b = result }
}

/** A response with result a. */
class o_2(@JvmField val a: Any?)
