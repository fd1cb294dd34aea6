// Stand-in for Glide's asset and local uri fetchers (obfuscated names) used by VariantHolder; not the real library.
package M1

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri

/** Data fetcher: e loads the data into the callback; f its data source. */
interface e_2 : S1.o_2.Fetcher {
    fun e(callback: d_2)
}

/** Opens asset b: a stream for kind 1, else a file descriptor. */
class k_2(@JvmField val a: AssetManager, @JvmField val b: String, @JvmField val kind: Int) : e_2 {
    override fun f(): Any? = "LOCAL"
    override fun e(callback: d_2) = try { callback.d(if (kind == 1) a.open(b) else a.openFd(b)) } catch (e: Exception) { callback.b(e) }
}

/** Opens uri a through resolver b: a stream for kind 1, else a file descriptor. */
class n_2(@JvmField val kind: Int, @JvmField val a: Uri, @JvmField val b: ContentResolver) : e_2 {
    override fun f(): Any? = "LOCAL"
    override fun e(callback: d_2) = try { callback.d(if (kind == 1) b.openInputStream(a) else b.openFileDescriptor(a, "r")) } catch (e: Exception) { callback.b(e) }
}
