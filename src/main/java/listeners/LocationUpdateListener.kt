package listeners

import android.location.Location
import android.location.LocationListener
import location.LocationFragment

/**
 * Location updates for a LocationFragment.
 *
 * @param kind 1: the fragment's tracking updates, requested by TaggedDelegate.
 */
class LocationUpdateListener(@JvmField val fragment: LocationFragment, @JvmField val kind: Int) : LocationListener {

    override fun onLocationChanged(location: Location) {
        // Once the fragment is gone the updates stop.
        if (!fragment.isAdded) {
            fragment.locationManager.removeUpdates(this)
            return
        }
        fragment.latitude = location.latitude
        fragment.longitude = location.longitude
        // The first fix ends the wait; tracking goes on.
        if (fragment.isTracking) {
            fragment.progressDialog.dismiss()
        }
        fragment.onLocationUpdated()
    }
}
