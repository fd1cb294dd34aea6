// Stand-in for Camera2 compat wrappers (characteristics, session/device impls, handler executor) used by TaggedDelegate; not the real library.
package compat

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice

class CharacteristicsCompat(private val characteristics: CameraCharacteristics) {
    fun <T> get(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)
}

class SessionCompatApi28(@JvmField val session: CameraCaptureSession, @JvmField val params: Any?)

open class DeviceCompatBase(@JvmField val device: CameraDevice, @JvmField val params: Any?)

class DeviceCompatApi28(device: CameraDevice, params: Any?) : DeviceCompatBase(device, params)

/** The Camera2 callback handler wrapper that CoreHelper's session constructor takes. */
typealias HandlerRunner = t.l_2
