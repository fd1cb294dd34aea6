// Stand-in for androidx.webkit's reply proxy and feature check (obfuscated names, in this package) used by VariantHolder; not the real library.
package app.dispatch

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

/** Reply proxy over boundary a. */
class i_2(@JvmField val a: JsReplyProxyBoundaryInterface)

/** A WebView feature; b whether the WebView reports it (supported). */
class n_2(@JvmField val name: String) {
    fun b() = name in supported

    companion object {
        @JvmField val supported = hashSetOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
        @JvmField val a = n_2("WEB_MESSAGE_ARRAY_BUFFER")
    }
}
