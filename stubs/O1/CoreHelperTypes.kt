// Stand-in for Glide's resource and source generator (obfuscated names) used by CoreHelper; not the real library.
package O1

/** A resource: get the value it holds. */
interface x {
    fun get(): Any?
}

/** Source generator: a0 the current load, b0 its key, Z the data to cache, V the decode helper, W the callback. */
class B_2(@JvmField val V: Helper, @JvmField val W: Callback) {
    @JvmField var a0: Any? = null
    @JvmField var b0: Any? = null
    @JvmField var Z: Any? = null

    /** p: the disk cache strategy. */
    class Helper(@JvmField val p: Strategy)

    /** a: whether data from the source may be cached. */
    fun interface Strategy {
        fun a(dataSource: Any?): Boolean
    }

    /** g a fetch failed, c data is ready, s run again to cache Z. */
    interface Callback {
        fun g(key: Any?, exception: Exception?, fetcher: Any?, dataSource: Any?)
        fun c(key: Any?, data: Any?, fetcher: Any?, dataSource: Any?, originalKey: Any?)
        fun s()
    }
}
