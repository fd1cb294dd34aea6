// Stand-in for surface processor tasks (obfuscated names) used by VariantHolder; not the real library.
package A

/** Kind 16: processor W takes output X. */
class n_2(@JvmField val kind: Int, @JvmField val W: Any?, @JvmField val X: Any?) : Runnable {
    override fun run() { (W as L.i_2).a.add(X as L.p_2) }
}

/** Kind 8: closes output W. */
class v_2(@JvmField val W: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() { (W as L.p_2).close() }
}
