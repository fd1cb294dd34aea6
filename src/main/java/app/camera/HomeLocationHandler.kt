package app.camera

import android.content.pm.PackageManager
import android.location.Location
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import app.callbacks.LauncherCallback
import app.callbacks.ResultCallback
import app.permissions.PermissionUtils
import app.tasks.PendingTask
import app.tasks.TaskCompleteListener
import com.welriren.security.women.safe.women.HomeActivity

/**
 * Permission-result and last-known-location callbacks for HomeActivity.
 *
 * @property activity Reference to the parent HomeActivity whose state is updated
 */
class HomeLocationHandler(@JvmField val activity: HomeActivity) :
    ResultCallback, LauncherCallback, TaskCompleteListener<Location> {

    /**
     * Handles the result of the permission request for location/media access.
     * Once the required permissions are granted, HomeActivity starts its places and location setup.
     *
     * @param result permission results from the request
     */
    override fun onResult(result: Any?) {
        // The grant map itself is not read; the current permission state is checked instead.
        result as Map<*, *>
        // On API 33 (TIRAMISU) and up, both media permissions must be granted. Older releases need
        // only legacyPermissions[0]. If permission is denied, nothing happens.
        if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.checkSelfPermission(activity, activity.mediaPermissions[0]) == PackageManager.PERMISSION_GRANTED &&
                PermissionUtils.checkSelfPermission(activity, activity.mediaPermissions[1]) == PackageManager.PERMISSION_GRANTED
            ) {
                activity.initPlacesAndLocation()
            }
        } else {
            if (PermissionUtils.checkSelfPermission(activity, activity.legacyPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
                activity.initPlacesAndLocation()
            }
        }
    }

    /**
     * Handles the result of fetching the last known location and builds the location message.
     *
     * @param task the completed location fetch task
     */
    override fun onComplete(task: PendingTask<Location>) {
        // The task must succeed and return a non-null result. Otherwise the previous location and
        // message stay as they were.
        if (task.isSuccessful() && task.getResult() != null) {
            activity.lastKnownLocation = task.getResult()
            activity.defaultLatitude = activity.lastKnownLocation.latitude
            activity.defaultLongitude = activity.lastKnownLocation.longitude
            activity.message =
                "http://maps.google.com/maps?q=" + activity.defaultLatitude + "," + activity.defaultLongitude + "&iwloc=A"
        }
    }
}
