// Stand-in for the fused location provider client, answering from the framework LocationManager; not the real library.
package app.location

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.api.Api
import app.api.ClientOptions
import app.api.ClientSettings
import app.tasks.PendingTask
import app.tasks.PendingTaskImpl

class FusedLocationClient(
    context: Context, activity: Activity?, api: Api, options: ClientOptions, settings: ClientSettings
) {
    private val context: Context = context.applicationContext ?: context

    /** The newest last-known fix of the gps and network providers, or null when there is none. */
    fun requestLastLocation(): PendingTask<Location> {
        val task = PendingTaskImpl<Location>()
        try {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val fixes = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .mapNotNull { manager.getLastKnownLocation(it) }
            task.setResult(fixes.maxByOrNull { it.time })
        } catch (e: Exception) {
            task.setException(e)
        }
        return task
    }

    companion object { @JvmField val api = Api("LocationServices.API") }
}
