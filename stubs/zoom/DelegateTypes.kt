// Stand-in for CameraX's zoom implementation interface; not the real library.
package zoom

import android.hardware.camera2.TotalCaptureResult
import options.OptionsBuilder

interface ZoomHandler {
    fun minZoom(): Float
    fun maxZoom(): Float
    fun addOptions(p0: OptionsBuilder)
    fun reset()
    fun onCaptureResult(p0: TotalCaptureResult)
}
