/*
 * Runs rotateCameraImage inside withContext(L_2.b), suspending the caller until the photo rewrite
 * returns.
 */
package app.camera

import com.welriren.security.women.safe.women.CustomCameraActivity
import kotlinx.coroutines.withContext
import y5.L_2

suspend fun saveCameraImage(activity: CustomCameraActivity) {
    withContext(L_2.b) {
        rotateCameraImage(activity)
    }
}
