package app.camera

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import app.location.LocationRequester
import com.welriren.security.women.safe.women.LocationViewAct

/**
 * Location listener for multiple owners.
 *
 * @param owner The owner object (LocationViewAct or LocationRequester).
 * @param type The type of listener:
 *   - 0: LocationViewAct type (updates lat/lon strings and coordinates)
 *   - any other value: LocationRequester type (updates coordinates, closes the progress dialog)
 */
class MultiLocationListener(@JvmField val owner: Any, @JvmField val type: Int) : LocationListener {

    override fun onLocationChanged(location: Location) {
        // type must match owner's class: 0 needs a LocationViewAct, and any other value needs a
        // LocationRequester. Otherwise the cast throws ClassCastException.
        when (type) {
            0 -> {
                // LocationViewAct type
                val activity = owner as LocationViewAct
                activity.longitudeString = location.longitude.toString()
                activity.latitudeString = location.latitude.toString()
                activity.latitude = location.latitude
                activity.longitude = location.longitude
            }
            else -> {
                // LocationRequester type
                val requester = owner as LocationRequester
                // Coordinates are stored before the dialog is dismissed and onLocationReady runs,
                // so that callback sees this fix.
                requester.latitude = location.latitude
                requester.longitude = location.longitude
                requester.progressDialog.dismiss()
                // Every update dismisses the dialog, but onLocationReady runs only while
                // awaitingLocation is set.
                if (requester.awaitingLocation) {
                    requester.onLocationReady()
                }
            }
        }
    }

    override fun onProviderEnabled(provider: String) {
        // Not implemented in this use case.
    }

    override fun onProviderDisabled(provider: String) {
        // Not implemented in this use case.
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
        // Not implemented in this use case.
    }
}
