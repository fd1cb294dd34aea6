// Stand-in for Glide's byte array pool (obfuscated name) used by VariantHolder; not the real library.
package P1

/** c lends an array of at least size (a pooled one if any), g takes it back. */
class f_2 {
    @JvmField val pool = ArrayList<ByteArray>()

    @Synchronized
    fun c(type: Class<*>, size: Int): Any = pool.firstOrNull { it.size >= size }?.also { pool.remove(it) } ?: ByteArray(size)

    @Synchronized
    fun g(array: Any) { pool.add(array as ByteArray) }
}
