// Stand-in for a string helper (obfuscated name B0_2) used by the map callback; not the real library.
package androidx.fragment.app

object B0_2 {
    @JvmStatic fun i(value: Int, prefix: String): String = prefix + value
}
