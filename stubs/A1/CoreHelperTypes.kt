// Stand-in for CameraX's quirks list (obfuscated name) used by CoreHelper; not the real library.
package A1

/** Quirks: d the first of a class, e all of a class. */
class s_2(private val quirks: List<Any>) {
    fun d(type: Class<*>): Any? = quirks.firstOrNull { type.isInstance(it) }
    fun e(type: Class<*>): List<Any> = quirks.filter { type.isInstance(it) }
}
