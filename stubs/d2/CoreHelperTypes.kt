// Stand-in for Glide's decoder registry entry (obfuscated name) used by CoreHelper; not the real library.
package d2

/** a the data class, b the resource class. */
class c_2(@JvmField val a: Class<*>, @JvmField val b: Class<*>)
