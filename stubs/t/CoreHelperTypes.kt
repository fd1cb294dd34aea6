// Stand-in for CameraX camera2 compat wrappers (obfuscated names) used by CoreHelper, over the framework camera service; not the real library.
package t

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import androidx.camera.core.CameraUnavailableException

/** Camera characteristics: a reads one key. */
class n_2(@JvmField val W: CameraCharacteristics) {
    fun a(key: CameraCharacteristics.Key<*>): Any? = W.get(key)
}

/** Capture session compat: a the handler its callbacks run on. */
class l_2(@JvmField val a: Handler?)

/** Camera manager: b the characteristics of one camera. */
class u_2(private val manager: CameraManager) {
    fun b(cameraId: String): n_2 = try {
        n_2(manager.getCameraCharacteristics(cameraId))
    } catch (e: CameraAccessException) {
        throw CameraUnavailableException("Camera $cameraId is unavailable", e)
    } catch (e: IllegalArgumentException) {
        throw CameraUnavailableException("No camera $cameraId", e)
    }

    companion object {
        @JvmStatic fun a(context: Context, handler: Handler?) = u_2(context.getSystemService(CameraManager::class.java))
    }
}
