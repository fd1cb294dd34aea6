/*
 * When a media scan completes, asks the activity to reload its latest gallery image; the scanned
 * path and uri are ignored.
 */
package app.camera

import android.media.MediaScannerConnection
import android.net.Uri
import com.welriren.security.women.safe.women.CustomCameraActivity

class MediaScanListener(private val activity: CustomCameraActivity) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        activity.loadLastGalleryImage()
    }
}
