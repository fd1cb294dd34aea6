// Stand-in for Glide's load data (obfuscated name) used by CoreHelper; not the real library.
package S1

/** a the source key, c the fetcher. */
class o_2(@JvmField val a: Any?, @JvmField val c: Fetcher) {
    /** f: where the fetcher's data comes from. */
    fun interface Fetcher {
        fun f(): Any?
    }
}
