/*
 * Tests MapsActivity: the marker and camera for the intent's lat, lng and name, the permission
 * request and the redirect to location settings, and how permission answers lead to the last known
 * fix being shown and sent to HomeActivity. maps builds the activity with fixed extras and drains
 * the looper, so map-ready work has already run. answer delivers permission results as an activity
 * result, and MapsLocationHandler is also driven directly with completed tasks to cover the
 * failure paths.
 */
package com.welriren.security.women.safe.women

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import app.camera.MapsLocationHandler
import app.tasks.PendingTaskImpl
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MapsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val lm = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    private val at = LatLng(12.5, 77.25)

    private fun providers(gps: Boolean, network: Boolean) {
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, network)
    }

    private fun maps(): MapsActivity {
        val intent = Intent(app, MapsActivity::class.java)
            .putExtra("lat", at.latitude).putExtra("lng", at.longitude).putExtra("name", "Park")
        return Robolectric.buildActivity(MapsActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun mapReadyAddsMarkerMovesCameraAndAsks() {
        providers(gps = false, network = false)
        val maps = maps()
        val map = maps.findViewById<MapView>(R.id.map)
        assertNotNull(maps.mMap)
        assertEquals(at, map.markers.single().position)
        assertEquals("Park", map.markers.single().title)
        assertEquals(at, map.cameraMoves.last())
        // With nothing granted the activity requests its permissions array, and with both
        // providers off it opens location source settings and shows a toast.
        assertArrayEquals(maps.permissions, shadowOf(maps).lastRequestedPermission.requestedPermissions)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(maps).nextStartedActivity.action)
        assertEquals("Please Location Enable", ShadowToast.getTextOfLatestToast())

        shadowOf(maps).clearNextStartedActivities()
        // With every permission granted and network enabled, a second instance neither asks for
        // permission nor redirects.
        shadowOf(app).grantPermissions(*maps.permissions)
        providers(gps = false, network = true)
        val granted = maps()
        assertNull(shadowOf(granted).lastRequestedPermission)
        assertNull(shadowOf(granted).nextStartedActivity)
    }

    /** Answers the pending permission request the way the framework does, which ends the request. */
    private fun answer(maps: MapsActivity, vararg grants: Int) {
        // The shadow records the permission request as a started activity; it is taken here and
        // answered with the framework's result extras.
        val request = shadowOf(maps).nextStartedActivity
        shadowOf(maps).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", maps.permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grants))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun permissionResultAsksAgainUntilRefusedForGoodOrMovesCameraToLastFixAndOpensHome() {
        providers(gps = true, network = false)
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 1.5; longitude = 2.25; time = 1 })
        val maps = maps()
        // With the rationale flag set, a full denial (-1, -1) makes the activity ask again, which
        // shows up as a new REQUEST_PERMISSIONS activity.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        answer(maps, -1, -1)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(maps).peekNextStartedActivity().action)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Fine location granted (0) is enough even with the second permission denied: placesClient
        // is created, the camera moves to the 1.5, 2.25 fix, and HomeActivity receives those
        // coordinates and a maps link in meskey.
        answer(maps, 0, -1)
        assertNotNull(maps.placesClient)
        assertEquals(LatLng(1.5, 2.25), maps.findViewById<MapView>(R.id.map).cameraMoves.last())
        val home = shadowOf(maps).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals(1.5, home.getDoubleExtra("lat", 0.0), 0.0)
        assertEquals(2.25, home.getDoubleExtra("lng", 0.0), 0.0)
        assertEquals("http://maps.google.com/maps?q=1.5,2.25&iwloc=A", home.getStringExtra("meskey"))

        shadowOf(maps).clearNextStartedActivities()
        // A failed task and a task whose result is null both show the same toast and start
        // nothing.
        MapsLocationHandler(maps).onComplete(PendingTaskImpl<Location>().apply { setException(Exception("none")) })
        assertEquals("Unable to get last location ", ShadowToast.getTextOfLatestToast())
        // Clearing the toasts makes sure the second check sees a new toast rather than the first
        // one.
        ShadowToast.reset()
        MapsLocationHandler(maps).onComplete(PendingTaskImpl<Location>().apply { setResult(null) })
        assertEquals("Unable to get last location ", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(maps).nextStartedActivity)

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Denied with no rationale counts as refused for good, so answering -1, -1 leads to no new
        // request.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false)
        val refused = maps()
        answer(refused, -1, -1)
        assertNull(shadowOf(refused).peekNextStartedActivity())
    }
}
