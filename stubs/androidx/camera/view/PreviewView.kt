// Stand-in for CameraX's PreviewView: a plain frame the preview is bound to; not the real library.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicReference

open class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    // VariantHolder.a's surface requests: f0 camera info, V mode (0 performance: SurfaceView, 1 compatible),
    // W implementation (null until the first request), a0_3 transformation, c0 stream state, d0 its observer.
    @JvmField var f0: B.CameraInfo? = null
    @JvmField var V = 0
    @JvmField var W = AtomicReference<a0.j_2>().get()
    @JvmField val a0_3 = a0.e_2()
    @JvmField val c0 = MutableLiveData<Any?>()
    @JvmField val d0 = AtomicReference<a0.c_2>()

    companion object {
        /** Whether a request in this mode is shown on a SurfaceView. */
        @JvmStatic fun b(request: z.a0_2, mode: Int) = mode == 0
    }
}
