// Stand-in for androidx.webkit's peer factory (obfuscated name) used by VariantHolder; not the real library.
package F

import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

/** Kind 5: makes the reply proxy over boundary W. */
class d_2(@JvmField val W: Any?, @JvmField val kind: Int) : Callable<Any> {
    override fun call(): Any = app.dispatch.i_2(W as JsReplyProxyBoundaryInterface)
}
