// Stand-in for the ads JavaScript session registry (obfuscated name) used by VariantHolder; not the real library.
package G2

import com.google.android.gms.internal.ads.xr

/** Z the sessions by ad session id; D starts one. */
class n_2 {
    @JvmField val Z = HashMap<Any?, Any?>()

    companion object {
        @JvmStatic fun D(registry: n_2, adSessionId: String) { registry.Z[adSessionId] = xr(adSessionId) }
    }
}
