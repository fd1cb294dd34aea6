// Stand-in for androidx.webkit's boundary reflection helper (obfuscated name) used by VariantHolder; not the real library.
package S5

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object b_2 {
    /** A proxy of interface type whose calls go to handler. */
    fun c(type: Class<*>, handler: InvocationHandler?): Any? =
        handler?.let { Proxy.newProxyInstance(type.classLoader, arrayOf(type), it) }
}
