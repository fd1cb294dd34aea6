// Stand-in for AndroidX's DrawerLayout: the first child is the content, the others drawers; not the real library.
package androidx.drawerlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** Drawers start closed (hidden); d closes them all. */
open class DrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    override fun onViewAdded(child: View) { if (indexOfChild(child) > 0) child.visibility = GONE }
    fun d() { for (i in 1 until childCount) getChildAt(i).visibility = GONE }
}
