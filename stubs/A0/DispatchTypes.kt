// Stand-in for androidx.webkit's message and Volley's delivery task (obfuscated names) used by VariantHolder; not the real library.
package A0

/** Web message: W the data, V its type (0 string, 1 array buffer). */
class j_2() {
    @JvmField var W: Any? = null
    @JvmField var V = 0

    constructor(data: String?) : this() { W = data }
}

/** Delivers response W.a to request V, marks it done, then runs callback X. */
class o_2(@JvmField val V: I1.k_2, @JvmField val W: I1.o_2, @JvmField val X: G.f_2?, @JvmField val kind: Int, flag: Boolean) : Runnable {
    override fun run() {
        V.deliverResponse(W.a)
        V.addMarker("done")
        X?.a()
    }
}
