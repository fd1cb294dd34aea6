// Stand-in for Gson collection constructors (obfuscated name) used by CoreHelper; not the real library.
package V3

import java.util.concurrent.ConcurrentHashMap

/** Makes a LinkedHashSet (22), ArrayList (23), ConcurrentHashMap (24) or LinkedHashMap (25). */
class e_2(private val kind: Int) : P4.n_2 {
    override fun a(): Any? = when (kind) {
        22 -> LinkedHashSet<Any?>()
        23 -> ArrayList<Any?>()
        24 -> ConcurrentHashMap<Any?, Any?>()
        else -> LinkedHashMap<Any?, Any?>()
    }
}
