// Stand-in for an ads URL pinger (obfuscated names) used by CoreHelper; not the real library.
package J2

import android.content.Context

object L_2 {
    @JvmField val l: Any? = null
}

/** Pings url for the app; u starts it. Ads do nothing here, so no request is sent. */
class x(private val context: Context, private val userAgent: String, private val url: String?, private val extra: Any?) {
    fun u() {}
}
