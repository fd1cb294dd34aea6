// Stand-in for ads internals (obfuscated names) used by VariantHolder; not the real library.
package com.google.android.gms.internal.ads

import android.util.Log
import com.google.common.util.concurrent.ListenableFuture

/** JavaScript session service over registry W. */
class Hp(@JvmField val W: Any?)

object JA {
    @JvmStatic fun l(message: String, throwable: Throwable?) { Log.e("Ads", message, throwable) }
}

/** Audio settings builder (W source, X sample rate, Y channels, Z format); j builds, refusing missing or non-positive ones. */
class Lc(@JvmField val kind: Int) {
    @JvmField var W = -1
    @JvmField var X = -1
    @JvmField var Y = -1
    @JvmField var Z = -1

    fun j(): Q.AudioSettings {
        require(W != -1 && X > 0 && Y > 0 && Z != -1) { "Required settings missing or non-positive" }
        return Q.AudioSettings(W, X, Y, Z)
    }
}

interface uv {
    fun zza(): ListenableFuture<*>
}

/** An ad session; a finishes it. */
class xr(@JvmField val id: String) {
    @JvmField var finished = false
    fun a() { finished = true }
}
