package app.callbacks

import P.e_2
import android.util.Log
import app.camera.CameraProviderListener
import app.tasks.FailureListener
import app.tasks.SuccessListener
import com.welriren.security.women.safe.women.CustomCameraActivity
import com.welriren.security.women.safe.women.VideoActivity

/**
 * Callback shared by several screens; [kind] selects the behaviour.
 *   - 13: PlaceDetailsActivity's failure listener for the Places requests (the error is logged)
 *   - 16: success listener that hands the result to its PlaceDetailsCallback
 *   - 17: VideoActivity's or CustomCameraActivity's permission result: when every permission is
 *     granted, the camera is set up
 */
class CallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    LauncherCallback, SuccessListener<Any?>, FailureListener {

    override fun onResult(result: Any?) {
        // An empty result (the request was cancelled) grants nothing.
        if (kind == 17 && (result as Map<*, *>).isNotEmpty() && result.values.all { it == true }) {
            if (target is CustomCameraActivity) return target.startCamera()
            val activity = target as VideoActivity
            val cameraProviderFuture = e_2.b(activity)
            cameraProviderFuture.addListener(CameraProviderListener(VideoActivity.DEFAULT_CODE, cameraProviderFuture, activity), r0.d_2.c(activity))
        }
    }

    override fun onSuccess(status: Any?) {
        if (kind == 16) {
            @Suppress("UNCHECKED_CAST")
            (target as (Any?) -> Unit).invoke(status)
        }
    }

    override fun onFailure(e: Exception) {
        if (kind == 13) {
            Log.e("PlaceDetailsActivity", "Place not found: " + e.message)
        }
    }
}
