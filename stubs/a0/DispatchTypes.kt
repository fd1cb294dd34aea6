// Stand-in for PreviewView's implementations, transformation and stream-state observer (obfuscated names); not the real library.
package a0

import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import androidx.camera.view.PreviewView
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicReference

/** Preview transformation: a the transformation info, b whether the camera faces front. */
class e_2 {
    @JvmField var a: Any? = null
    @JvmField var b = false
}

/** Implementation in view W: e keeps the surface request (c) and its not-in-use listener (d) and shows its own view. */
abstract class j_2(@JvmField val W: PreviewView, @JvmField val X: e_2) {
    @JvmField var c: z.a0_2? = null
    @JvmField var d: B.K_2? = null

    abstract fun view(): View

    fun e(request: z.a0_2, listener: B.K_2) {
        c = request
        d = listener
        W.removeAllViews()
        W.addView(view())
    }
}

class s_2(view: PreviewView, transform: e_2) : j_2(view, transform) {
    @JvmField var i = false
    @JvmField var k: AtomicReference<Any?>? = null
    override fun view(): View = SurfaceView(W.context)
}

class p_2(view: PreviewView, transform: e_2) : j_2(view, transform) {
    override fun view(): View = TextureView(W.context)
}

/** Stream-state observer: camera state 1 (open) sets b to 1 (streaming), any other to 0 (idle). */
class c_2(@JvmField val W: Any?, @JvmField val b: MutableLiveData<Any?>, @JvmField val c: j_2?) : B.StateObserver {
    override fun a(state: Any?) = b.j(if (state == 1) 1 else 0)
}
