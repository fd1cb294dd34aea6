// Stand-in for WindowInsetsCompat and its apply listener, wrapping the framework WindowInsets; not the real library.
package viewcompat

import android.view.View
import android.view.WindowInsets

interface InsetsListener { fun onApplyInsets(view: View?, insets: WindowInsetsHolder): WindowInsetsHolder }

class WindowInsetsHolder(@JvmField val insets: WindowInsets) {
    @JvmField val impl = Impl()
    fun topInset() = insets.systemWindowInsetTop
    inner class Impl { fun isConsumed() = insets.isConsumed }
    override fun equals(other: Any?) = other is WindowInsetsHolder && other.insets == insets
    override fun hashCode() = insets.hashCode()
}
