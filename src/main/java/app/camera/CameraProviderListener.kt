package app.camera

import P.e_2
import Q.F_2
import Q.Q_2
import android.os.Environment
import com.google.common.util.concurrent.ListenableFuture
import com.welriren.security.women.safe.women.CustomCameraActivity
import com.welriren.security.women.safe.women.VideoActivity
import z.I_2
import z.Preview
import java.io.File

/**
 * Runs when the camera provider future completes and binds the use cases. Code 0 = VideoActivity
 * (preview + video capture, record button); any other code = CustomCameraActivity (preview + image
 * capture for its lensFacing).
 */
class CameraProviderListener(
    private val code: Int,
    private val providerFuture: ListenableFuture<e_2>,
    private val activity: Any
) : Runnable {

    override fun run() {
        val provider = providerFuture.get()
        provider.unbindAll()
        if (code == 0) {
            val video = activity as VideoActivity
            video.videoCapture = Q_2()
            provider.bindToLifecycle(video, 1, Preview(video.previewView), video.videoCapture)
            // The first tap starts a recording into a new file; the next tap stops it.
            var active: F_2? = null
            video.recordButton.setOnClickListener {
                val current = active
                if (current != null) {
                    current.stop()
                    active = null
                } else {
                    val dir = video.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: video.filesDir
                    video.recording = video.videoCapture.start(File(dir, "VID_${System.currentTimeMillis()}.mp4"))
                    active = video.recording
                }
            }
        } else {
            val screen = activity as CustomCameraActivity
            val imageCapture = I_2()
            val camera = provider.bindToLifecycle(screen, screen.lensFacing, Preview(screen.binding.previewView), imageCapture)
            screen.camera = camera
            // The torch is put back on after a restart when the flash is on and the lens has one.
            if (screen.flashEnabled && camera.X.k0.b.k()) camera.X.j0.p(true)
            screen.orientationListener?.disable()
            screen.orientationListener = CameraOrientationListener(screen, imageCapture).also { it.enable() }
            screen.binding.captureButton.setOnClickListener(HomeMenuClickListener(0, screen, imageCapture))
        }
    }
}
