// Stand-in for AndroidX view helpers (obfuscated names) used by CoreHelper, over the framework view animator; not the real library.
package D0

import android.animation.Animator
import android.view.View
import java.util.WeakHashMap

object Y_2 {
    @JvmField val a = WeakHashMap<View, Anim>()

    /** The view's animator. */
    fun a(view: View?): Anim = if (view == null) Anim(null) else a.getOrPut(view) { Anim(view) }

    /** a fades to an alpha, d sets the end listener, b cancels. */
    class Anim(private val view: View?) {
        fun a(alpha: Float) = apply { view?.animate()?.alpha(alpha) }
        fun b() { view?.animate()?.cancel() }
        fun d(listener: Animator.AnimatorListener?) = apply { view?.animate()?.setListener(listener) }
    }
}

object N_2 {
    fun c(view: View?) { view?.requestApplyInsets() }
}
