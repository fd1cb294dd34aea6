// Stand-in for CameraX use cases (obfuscated names): preview and image capture; not the real library.
package z

import B.A0_2
import B.CameraInfo
import B.b0_2
import B.z_2
import E1.c_2
import Q.M_2
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.Rational
import androidx.camera.view.PreviewView
import java.io.FileOutputStream
import java.util.concurrent.Executor

/** A use case; c() is the camera it is bound to. */
open class UseCase {
    @JvmField var camera: z_2? = null
    fun c(): z_2? = camera
}

class Preview(@JvmField val view: PreviewView) : UseCase()

/** Image capture: e/f the use case and current config, H takes a picture. */
class I_2 : UseCase() {
    @JvmField var d: b0_2? = null
    @JvmField var h: b0_2? = null
    @JvmField var e = b0_2()
    @JvmField var f = e
    @JvmField var q: Rational? = null

    fun j(config: b0_2): A0_2 = M_2(3, b0_2().also { it.map.putAll(config.map) })

    fun m(info: CameraInfo, d: b0_2?, h: b0_2?) = b0_2().also { c -> listOfNotNull(h, d, e).forEach { c.map.putAll(it.map) } }

    /** Writes a small plain JPEG to the file on the executor, then reports it saved. */
    fun H(options: c_2, executor: Executor, callback: OnImageSavedCallback) = executor.execute {
        try {
            val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            FileOutputStream(options.a).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            callback.onImageSaved(Uri.fromFile(options.a))
        } catch (e: Exception) {
            callback.onError(e)
        }
    }

    interface OnImageSavedCallback {
        fun onImageSaved(savedUri: Uri)
        fun onError(error: Exception)
    }
}
