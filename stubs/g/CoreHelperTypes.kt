// Stand-in for AppCompat's delegate parts around action modes (obfuscated names) used by CoreHelper; not the real library.
package g

import D0.Y_2
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import app.core.CoreHelper

/**
 * Delegate state: g0 the window, i0 the callback (l_2), p0 the action mode, q0 its view, r0_3 its popup,
 * s0 the pending show of the popup, t0 the fade, v0 the sub-decor.
 */
class A_2(@JvmField val g0: Window, @JvmField val i0: Any?) {
    @JvmField var p0: j.b_2? = null
    @JvmField var q0: View? = null
    @JvmField var r0_3: PopupWindow? = null
    @JvmField var s0: Runnable? = null
    @JvmField var t0: Y_2.Anim? = null
    @JvmField var v0: ViewGroup? = null

    /** Updates back handling for the ended mode; this stand-in has none. */
    fun K() {}
}

/** Activity callback told when a support action mode ends. */
interface l_2 {
    fun onSupportActionModeFinished(mode: j.b_2?)
}

/** Kind 2: when the fade ends, hides the mode view of a's delegate and drops the fade. */
class s_2(@JvmField val a: Any?, @JvmField val b: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val delegate = (a as CoreHelper).secondary as A_2
        delegate.q0?.visibility = View.GONE
        delegate.t0 = null
    }
}
