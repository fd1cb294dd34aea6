// Stand-in for CoordinatorLayout's child layout params and child behavior; not the real library.
package coordinator

import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import viewcompat.WindowInsetsHolder

class ChildParams(width: Int, height: Int) : FrameLayout.LayoutParams(width, height) {
    @JvmField var behavior: Behavior? = null
}

/** A behavior may take the insets for its child; by default it passes them on untouched. */
open class Behavior {
    open fun onApplyWindowInsets(parent: CoordinatorLayout, child: View, insets: WindowInsetsHolder) = insets
}
