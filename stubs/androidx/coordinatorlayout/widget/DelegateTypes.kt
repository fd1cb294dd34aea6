// Stand-in for CoordinatorLayout (obfuscated fields: l0 last insets, m0 draws status bar), built on FrameLayout; not the real library.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import coordinator.ChildParams
import viewcompat.WindowInsetsHolder

open class CoordinatorLayout(context: Context) : FrameLayout(context) {
    @JvmField var l0: WindowInsetsHolder? = null
    @JvmField var m0 = false
    override fun generateDefaultLayoutParams() = ChildParams(-2, -2)
    override fun generateLayoutParams(p: ViewGroup.LayoutParams) = ChildParams(p.width, p.height)
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is ChildParams
}
