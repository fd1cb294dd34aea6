package app.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.widget.Toast
import app.api.ClientOptions
import app.api.ClientSettings
import app.callbacks.LauncherCallback
import app.location.FusedLocationClient
import app.maps.CameraUpdateFactory
import app.permissions.PermissionUtils
import app.tasks.PendingTask
import app.tasks.TaskCompleteListener
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.welriren.security.women.safe.women.HomeActivity
import com.welriren.security.women.safe.women.MapsActivity

/**
 * Handles location-related operations for MapsActivity.
 * Responsible for retrieving the user's last known location.
 *
 * @property activity The MapsActivity context.
 */
class MapsLocationHandler(@JvmField val activity: MapsActivity) : LauncherCallback, TaskCompleteListener<Location> {

    /**
     * Handles the permission result callback.
     * Sets up the location and Places clients when permission is granted, otherwise asks again
     * unless the refusal is final.
     */
    override fun onResult(result: Any?) {
        // The grant map itself is not read; the current permission state is checked instead.
        result as Map<*, *>
        // Only permissions[0] is checked. Once it is granted, the fused location client
        // and the Places client are rebuilt on each call.
        if (PermissionUtils.checkSelfPermission(activity, activity.permissions[0]) == PackageManager.PERMISSION_GRANTED) {

            // Get the FusedLocationProviderClient
            activity.mFusedLocationProviderClient = FusedLocationClient(
                activity, activity, FusedLocationClient.api, ClientOptions.noOptions, ClientSettings.defaultSettings
            )

            // Initialize the SDK
            Places.initialize(activity, "YOUR_PLACES_API_KEY")
            // Create a new Places client instance
            activity.placesClient = Places.createClient(activity)

            // Fine location is checked separately because the last-location request is made only
            // when it is held. Without it, the clients exist but the camera does not move and no
            // navigation happens.
            if (PermissionUtils.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // A new handler for the same activity receives the result in onComplete.
                activity.mFusedLocationProviderClient.requestLastLocation()
                    .addOnCompleteListener(MapsLocationHandler(activity))
            }

        } else {
            // Ask for permission
            if (PermissionUtils.checkSelfPermission(activity, activity.permissions[0]) != PackageManager.PERMISSION_GRANTED
                && activity.shouldShowRequestPermissionRationale(activity.permissions[0])
            ) {

                // Permission is requested again through activityLauncher with the same array, but
                // only while the system would still show the prompt, so a refusal that is final
                // ends the asking.
                activity.activityLauncher.launch(activity.permissions)

            }
        }
    }

    /**
     * Handles the task completion from getting the last location.
     * Updates the map camera and starts Home activity with location data.
     */
    override fun onComplete(task: PendingTask<Location>) {
        if (task.isSuccessful() && task.getResult() != null) {
            activity.lastKnownLocation = task.getResult()
            activity.defaultLatitude = activity.lastKnownLocation.latitude
            activity.defaultLongitude = activity.lastKnownLocation.longitude
            // Set the map's camera position to the current location of the device.
            activity.mMap.moveCamera(
                CameraUpdateFactory.newLatLng(
                    LatLng(
                        activity.lastKnownLocation.latitude,
                        activity.lastKnownLocation.longitude
                    )
                )
            )

            // This uses the same link format as HomeLocationHandler, e.g. q=12.5,77.25&iwloc=A.
            // HomeActivity receives it under meskey, along with lat and lng.
            val message =
                "http://maps.google.com/maps?q=" + activity.defaultLatitude + "," + activity.defaultLongitude + "&iwloc=A"
            val intent = Intent(activity, HomeActivity::class.java)
            intent.putExtra("lat", activity.lastKnownLocation.latitude)
            intent.putExtra("lng", activity.lastKnownLocation.longitude)
            intent.putExtra("meskey", message)
            activity.startActivity(intent)

        } else {
            // A failed task, or one with no cached location, leaves the camera, the coordinates
            // and the screen unchanged.
            Toast.makeText(activity, "Unable to get last location ", Toast.LENGTH_SHORT).show()

        }
    }
}
