// Stand-in for Play services' listener holder (obfuscated name) used by CoreHelper; not the real library.
package M0

/** Holds listener a; c its key. */
class f_2(@JvmField val a: Any?) {
    @JvmField val c = a3.g_2(a)
}
