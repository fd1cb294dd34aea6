// Stand-in for the WebView support-library boundary interfaces used by VariantHolder; not the real library.
package org.chromium.support_lib_boundary

import android.net.Uri
import android.webkit.WebView
import java.lang.reflect.InvocationHandler
import java.util.concurrent.Callable

interface FeatureFlagHolderBoundaryInterface {
    fun getSupportedFeatures(): Array<String>
}

interface WebMessageListenerBoundaryInterface : FeatureFlagHolderBoundaryInterface {
    fun onPostMessage(webView: WebView, messageObject: InvocationHandler, callbackReplyRef: Uri, isMainFrame: Boolean, replyProxy: InvocationHandler)
}

interface WebMessageBoundaryInterface {
    val data: String?
    val ports: Array<InvocationHandler>
    val messagePayload: InvocationHandler?
}

interface WebMessagePayloadBoundaryInterface {
    val type: Int
    val asString: String?
    val asArrayBuffer: ByteArray?
}

/**
 * Empty in this stub, whereas the library interface declares postMessage, close and
 * setWebMessageCallback.
 */
interface WebMessagePortBoundaryInterface

interface JsReplyProxyBoundaryInterface {
    fun getOrCreatePeer(factory: Callable<Any>): Any
}
