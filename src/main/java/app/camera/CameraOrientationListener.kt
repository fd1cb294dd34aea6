/*
 * Listens to device orientation and, when the new quarter-turn differs from the rotation held in
 * cameraControl, rebuilds cameraControl's configuration around it. Data flows from raw degrees to
 * a Surface rotation, then is compared with the value read from f. On a change, e is copied into a
 * builder through j, and the rotation (plus a swapped target resolution on a quarter-turn) is
 * written into it. The builder is then built back into e, after which f and the aspect ratio q are
 * refreshed. All state it changes lives on cameraControl; the listener itself keeps none.
 */
package app.camera

import B.A0_2
import B.T_2
import B.b0_2
import B.z_2
import Q.M_2
import android.util.Rational
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import com.welriren.security.women.safe.women.CustomCameraActivity
import g3.a_2
import z.I_2
import kotlin.math.abs

class CameraOrientationListener(activity: CustomCameraActivity, private val cameraControl: I_2)  : OrientationEventListener(activity) {
    override fun onOrientationChanged(orientation: Int) {
        val rotation: Int
        // Each 90-degree band is centred on a quarter turn. For example, 100 gives ROTATION_270,
        // 200 gives ROTATION_180 and 270 gives ROTATION_90, while 330 or 20 give ROTATION_0. The
        // value -1, which OrientationEventListener reports when the device lies flat, also lands
        // in the final else branch.
        if (orientation in 45..134) {
            rotation = Surface.ROTATION_270
        } else if (orientation in 135..224) {
            rotation = Surface.ROTATION_180
        } else if (orientation in 225..314) {
            rotation = Surface.ROTATION_90
        } else {
            rotation = Surface.ROTATION_0
        }

        // oldRotation is read before e and f are replaced, so the aspect-ratio step at the end
        // compares against the rotation that was in effect before this call.
        val oldRotation = cameraControl.f
            .y(Surface.ROTATION_0)

        // -1 means no target rotation has been set
        val imageCaptureRotation = cameraControl.f
            .y(-1)

        // Nothing is rebuilt unless the stored value differs from the new rotation; -1 never
        // equals a Surface rotation, so an unset value also passes.
        if (imageCaptureRotation == -1 ||
            imageCaptureRotation != rotation
        ) {

            val builder: A0_2 = cameraControl.j(cameraControl.e)

            val options = (builder as M_2).b()

            val existingRotation =
                options.y(-1)

            if (existingRotation == -1 ||
                existingRotation != rotation
            ) {
                // builder.a decides which keys receive the rotation: kinds 0, 1 and 2 set T_2.i
                // only, and every other kind sets both T_2.i and T_2.j.
                when (builder.a) {
                    0, 1, 2 -> builder.b.n(T_2.i, rotation)
                    else -> {
                        val config: b0_2 = builder.b
                        config.n(T_2.i, rotation)
                        config.n(T_2.j, rotation)
                    }
                }
            }

            if (existingRotation != -1 &&
                rotation != -1 &&
                existingRotation != rotation
            ) {


                val rotationDegrees =
                    a_2.o(existingRotation)

                val newRotationDegrees =
                    a_2.o(rotation)

                // Only reverse the resolution if the target rotation differs by 90/270.
                if (abs(newRotationDegrees - rotationDegrees) % 180 == 90) {
                    // On a quarter-turn a stored target resolution has its width and height
                    // swapped, so 1920x1080 becomes 1080x1920; with none stored, nothing is
                    // written.
                    val targetResolution = options.h(T_2.l, null) as Size?
                    if (targetResolution != null) {
                        val flippedResolution = Size(
                            targetResolution.height,
                            targetResolution.width
                        )
                        when (builder.a) {
                            // A builder of kind 0 throws here, so this call ends before e is
                            // replaced and f and q stay unchanged.
                            0 -> throw UnsupportedOperationException("setTargetResolution is not supported.")
                            else -> builder.b.n(T_2.l, flippedResolution)
                        }
                    }
                }
            }
            // e is replaced before f is derived. Without a bound camera f is simply e; otherwise f
            // is recomputed from it.
            cameraControl.e = builder.b()

            val camera: z_2? = cameraControl.c()

            if (camera == null) {
                cameraControl.f = cameraControl.e
            } else {
                cameraControl.f = cameraControl.m(camera.k(),
                        cameraControl.d, cameraControl.h)
            }

            // Update aspect ratio rotation
            if (cameraControl.q != null) {
                val oldRotationDegrees = a_2.o(oldRotation)
                val newRotationDegrees = a_2.o(rotation)
                val difference = abs(newRotationDegrees - oldRotationDegrees)

                // With q at 4/3, a difference of 90 or 270 turns it into 3/4; any other difference
                // stores a new Rational with the same numerator and denominator.
                if (difference == 90 || difference == 270) {
                    val aspectRatio = cameraControl.q
                    cameraControl.q = if (aspectRatio != null) Rational(aspectRatio.denominator, aspectRatio.numerator) else null
                } else {
                    cameraControl.q = Rational(cameraControl.q!!.numerator, cameraControl.q!!.denominator)
                }
            }
        }
    }
}
