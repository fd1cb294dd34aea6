// Stand-in for Gson collection constructors and Play services' feature (obfuscated names) used by CoreHelper; not the real libraries.
package Y2

import java.util.ArrayDeque
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentSkipListMap

/** Makes a TreeSet (21), ArrayDeque (22), ConcurrentSkipListMap (23), TreeMap (24) or LinkedHashMap (25). */
class h(private val kind: Int) : P4.n_2 {
    override fun a(): Any? = when (kind) {
        21 -> TreeSet<Any?>()
        22 -> ArrayDeque<Any?>()
        23 -> ConcurrentSkipListMap<Any?, Any?>()
        24 -> TreeMap<Any?, Any?>()
        else -> LinkedHashMap<Any?, Any?>()
    }
}

/** A service feature: V its name, a() its version. */
class d_2(@JvmField val V: String, private val version: Long) {
    fun a() = version
}
