package L4

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import app.camera.MediaScanListener
import app.camera.saveCameraImage
import com.welriren.security.women.safe.women.CustomCameraActivity
import kotlinx.coroutines.runBlocking
import z.I_2

/**
 * Image capture callback; [kind] selects the behaviour.
 *   - 21: CustomCameraActivity's photo: once saved, the EXIF rotation is applied and the file is
 *     handed to the media scanner, whose MediaScanListener reloads the last gallery image
 */
class CaptureCallback(private val target: Any, private val kind: Int) : I_2.OnImageSavedCallback {

    override fun onImageSaved(savedUri: Uri) {
        if (kind == 21) {
            val activity = target as CustomCameraActivity
            runBlocking { saveCameraImage(activity) }
            MediaScannerConnection.scanFile(activity, arrayOf(activity.photoFile!!.absolutePath), null, MediaScanListener(activity))
        }
    }

    override fun onError(error: Exception) {
        Log.e("CustomCameraActivity", "Photo capture failed: " + error.message)
    }
}
