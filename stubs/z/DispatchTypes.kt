// Stand-in for CameraX's surface provider and surface request (obfuscated names) used by VariantHolder; not the real library.
package z

import android.graphics.Rect
import android.util.Size
import java.util.concurrent.Executor

interface Q_2 {
    fun a(surfaceRequest: a0_2)
}

/** Request of camera e at size d; c tells the listener the transformation info b (the crop rect) on executor. */
class a0_2(@JvmField val e: B.z_2, @JvmField val d: Size) {
    @JvmField var b: Any? = Rect(0, 0, d.width, d.height)
    fun c(executor: Executor, listener: B.K_2) = executor.execute { listener.a(b) }
}
