// Stand-in for the ads request maker (obfuscated name) used by VariantHolder, over Guava; not the real library.
package Q2

import android.os.Bundle
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/** Ad requester for ad unit X: Z2 makes a request; its b.zzb() completes with the request (no ad is served). */
class j_2(@JvmField val X: Any?) {
    fun Z2(adUnit: Any?, a: Any?, format: String, b: Any?, c: Any?, d: Int, e: Any?, extras: Bundle, f: Any?) = Result(AdRequest(adUnit, format, extras))

    class Result(@JvmField val b: AdRequest)
}

data class AdRequest(val adUnit: Any?, val format: String, val extras: Bundle) {
    fun zzb(): ListenableFuture<AdRequest> = Futures.immediateFuture(this)
}
