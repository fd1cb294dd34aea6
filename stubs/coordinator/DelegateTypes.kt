// Stand-in for CoordinatorLayout's child layout params; not the real library.
package coordinator

import android.widget.FrameLayout

class ChildParams(width: Int, height: Int) : FrameLayout.LayoutParams(width, height) {
    @JvmField var behavior: Any? = null
}
