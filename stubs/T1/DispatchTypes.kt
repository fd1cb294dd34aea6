// Stand-in for Glide's url loader (obfuscated name) used by VariantHolder; not the real library.
package T1

import S1.o_2
import S1.p_2

/** http(s) models; W the url loader factory. Its fetcher reports remote data. */
class a_2(@JvmField val W: Any?) : p_2 {
    override fun a(model: Any) = model.toString().let { it.startsWith("http://") || it.startsWith("https://") }
    override fun b(model: Any, width: Int, height: Int, options: L1.g_2?) = o_2(model) { "REMOTE" }
}
