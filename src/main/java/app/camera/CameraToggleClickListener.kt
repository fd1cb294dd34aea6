/*
 * One click listener serves two camera-screen buttons, chosen by action. Action 0 flips lensFacing
 * between 1 and 0 and restarts the camera. Any other action inverts the flash state in
 * cameraViewModel, passes the result to camera!!.X.j0.p, and registers an observer that updates
 * the flash icon. It then restarts the camera.
 */
package app.camera

import android.view.View
import com.welriren.security.women.safe.women.CustomCameraActivity

class CameraToggleClickListener(
    private val activity: CustomCameraActivity,
    private val action: Int
) : View.OnClickListener {
    // action 0 = Camera Switch
    // any other action = Flash Toggle

    override fun onClick(view: View?) {
        if (action == 0) {
            // Switch front/back (1 = back lens, 0 = front lens)
            activity.lensFacing = if (activity.lensFacing == 1) 0 else 1
            activity.startCamera()
        } else {
            // Toggle flash
            val currentState = activity.cameraViewModel.flashState.d() ?: false
            val newState = !currentState
            activity.flashEnabled = newState
            activity.cameraViewModel.flashState.j(newState)

            if (activity.flashEnabled) {
                // camera must be non-null here, as !! throws otherwise; p(true) is sent only when
                // flash is on and k0.b.k() returns true, and every other case sends false.
                if (activity.camera!!.X.k0.b.k())
                    activity.camera!!.X.j0.p(true)
                else
                    activity.camera!!.X.j0.p(false)
            } else {
                activity.camera!!.X.j0.p(false)
            }

            // The observer wraps CameraLambda kind 0, which sets ic_flash_on or ic_flash_off on
            // the flash button from each state value.
            activity.cameraViewModel.flashState.e(activity, LiveDataObserverAdapter(CameraLambda(activity, 0)))

            activity.startCamera()
        }
    }
}
