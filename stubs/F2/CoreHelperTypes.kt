// Stand-in for an ads singleton (obfuscated name) used by CoreHelper; not the real library.
package F2

class n_2 {
    @JvmField val c: Any? = null

    companion object {
        @JvmField val B = n_2()
    }
}
