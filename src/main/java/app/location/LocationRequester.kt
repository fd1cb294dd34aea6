package app.location

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import app.camera.MultiLocationListener

/**
 * Waits for one location fix under a progress dialog, then hands it to [onReady].
 * MultiLocationListener (type 1) stores each fix here and calls [onLocationReady] while [awaitingLocation] is set.
 */
class LocationRequester(
    private val activity: Activity,
    private val onReady: (latitude: Double, longitude: Double) -> Unit
) {
    @JvmField var latitude = 0.0
    @JvmField var longitude = 0.0
    @JvmField var awaitingLocation = false
    @JvmField val progressDialog = ProgressDialog(activity).apply { setMessage("Getting your current location ...") }
    private val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listener = MultiLocationListener(this, 1)

    /**
     * Shows the dialog and asks the gps provider (else the network one) for updates.
     * Returns false, showing nothing, without a location permission or an enabled provider.
     */
    fun request(): Boolean {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { locationManager.isProviderEnabled(it) }
        if (!granted || provider == null) return false
        awaitingLocation = true
        progressDialog.show()
        locationManager.requestLocationUpdates(provider, 0L, 0f, listener)
        return true
    }

    /** The first fix: updates stop and [onReady] gets it. */
    fun onLocationReady() {
        stop()
        onReady(latitude, longitude)
    }

    /** Stops waiting: no more updates, the dialog goes. */
    fun stop() {
        awaitingLocation = false
        locationManager.removeUpdates(listener)
        progressDialog.dismiss()
    }
}
