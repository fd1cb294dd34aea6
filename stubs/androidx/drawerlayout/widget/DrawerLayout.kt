// Stand-in for AndroidX's DrawerLayout: the first child is the content, the others drawers; not the real library.
package androidx.drawerlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/** Drawers start closed (hidden); a drag from the left edge to the right shows them; d closes them all. */
open class DrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val edge = 20 * resources.displayMetrics.density
    private var dragFrom = Float.NaN

    override fun onViewAdded(child: View) { if (indexOfChild(child) > 0) child.visibility = GONE }
    fun d() { for (i in 1 until childCount) getChildAt(i).visibility = GONE }

    /** A touch that starts at the left edge is the drawer's, not the content's. */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) dragFrom = if (event.x < edge) event.x else Float.NaN
        return !dragFrom.isNaN()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dragFrom.isNaN()) return false
        if (event.actionMasked != MotionEvent.ACTION_DOWN && event.x - dragFrom > ViewConfiguration.get(context).scaledTouchSlop) {
            for (i in 1 until childCount) getChildAt(i).visibility = VISIBLE
        }
        return true
    }
}
