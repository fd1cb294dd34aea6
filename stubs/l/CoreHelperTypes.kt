// Stand-in for CameraX's camera factory (obfuscated name) used by CoreHelper, over the framework camera service; not the real library.
package l

import android.content.Context
import android.hardware.camera2.CameraManager

/** Z the camera ids; c the camera with an id (its characteristics), or CameraUnavailableException. */
class d1_2(context: Context) {
    private val manager = t.u_2.a(context, null)
    @JvmField val Z = ArrayList(context.getSystemService(CameraManager::class.java).cameraIdList.asList())

    fun c(cameraId: String): Any = manager.b(cameraId)
}
