/*
 * Tests the location screens, LocationViewAct with its LocationFragment and the requester in
 * NearByPlaceActivity, all fed by the shadow LocationManager. setup grants fine location and
 * switches the GPS and network providers before an activity is built. Whether a last known fix
 * exists and which providers are on decide whether the fragment copies that fix, asks to enable
 * GPS or starts tracking. Simulated fixes go to the registered listeners, and idle drains the main
 * looper so UI updates have landed before the assertions.
 */
package com.welriren.security.women.safe.women

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.camera.MultiLocationListener
import location.LocationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val lm = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    private fun setup(gps: Boolean, network: Boolean, granted: Boolean = true) {
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, network)
    }

    private fun fix(provider: String, lat: Double, lng: Double) =
        Location(provider).apply { latitude = lat; longitude = lng; time = 1 }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup takes the activity through create, start and resume; the looper is then drained to run
     * work posted during startup.
     */
    private fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type).setup().get().also { idle() }

    private fun fragment(a: Activity) =
        a.fragmentManager.findFragmentById(R.id.location_fragment_container) as LocationFragment

    @Test
    fun locationViewShowsUpdatesRefreshesAndOpensMap() {
        setup(gps = true, network = false)
        val act = start(LocationViewAct::class.java)
        // With longitude 0.0 the map button still refuses with a toast and starts nothing.
        lm.simulateLocation(fix(LocationManager.GPS_PROVIDER, 12.5, 0.0)); idle()
        act.findViewById<View>(R.id.map_button).performClick()
        assertEquals("Please refresh the location first !", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(act).nextStartedActivity)

        // A full fix fills both text views, and the map button then starts MapsActivity with lat,
        // lng and the name My Location.
        lm.simulateLocation(fix(LocationManager.GPS_PROVIDER, 12.5, 77.25)); idle()
        assertEquals("12.5", act.findViewById<TextView>(R.id.latitude_text).text.toString())
        assertEquals("77.25", act.findViewById<TextView>(R.id.longitude_text).text.toString())
        act.findViewById<View>(R.id.map_button).performClick()
        val map = shadowOf(act).nextStartedActivity
        assertEquals(MapsActivity::class.java.name, map.component!!.className)
        assertEquals(12.5, map.getDoubleExtra("lat", 0.0), 0.0)
        assertEquals(77.25, map.getDoubleExtra("lng", 0.0), 0.0)
        assertEquals("My Location", map.getStringExtra("name"))

        // Refresh finishes this activity and launches a new LocationViewAct.
        act.findViewById<View>(R.id.refresh_button).performClick()
        assertTrue(act.isFinishing)
        assertEquals(LocationViewAct::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }

    @Test
    fun fragmentCopiesLastFixOrAsksForGpsOrTracks() {
        setup(gps = false, network = false)
        val off = start(LocationViewAct::class.java)
        // With both providers off and no last fix, the screen shows a GPS dialog and a toast; the
        // dialog's positive button opens location source settings.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("GPS is not enabled ", shadowOf(dialog).title)
        assertEquals("GPS off", ShadowToast.getTextOfLatestToast())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(off).nextStartedActivity.action)

        // A stored GPS fix is copied into the fragment even though both providers are still off,
        // and no tracking starts.
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 1.5, 2.25))
        val last = fragment(start(LocationViewAct::class.java))
        assertEquals(1.5, last.latitude, 0.0)
        // The text is the location_fragment_text format filled with the fix's latitude and
        // longitude.
        assertEquals(last.getString(R.string.location_fragment_text, 1.5, 2.25), (last.view as TextView).text)
        assertFalse(last.isTracking)

        // With the fix cleared and only network enabled, the fragment shows a progress dialog and
        // tracks; the first network fix hides the dialog and fills both coordinates.
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, null)
        setup(gps = false, network = true)
        val tracking = fragment(start(LocationViewAct::class.java))
        assertTrue(tracking.progressDialog.isShowing)
        lm.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 3.5, 4.25)); idle()
        assertFalse(tracking.progressDialog.isShowing)
        assertEquals(3.5, tracking.latitude, 0.0)
        assertEquals(4.25, tracking.longitude, 0.0)
    }

    @Test
    fun requesterTakesFirstFixOnlyWhileAwaiting() {
        setup(gps = true, network = false)
        val near = start(NearByPlaceActivity::class.java)
        val requester = near.requester
        // The requester waits with a progress dialog until the first GPS fix, which fills the
        // latitude and sets the list adapter.
        assertTrue(requester.awaitingLocation && requester.progressDialog.isShowing)
        lm.simulateLocation(fix(LocationManager.GPS_PROVIDER, 5.5, 6.25)); idle()
        assertFalse(requester.awaitingLocation || requester.progressDialog.isShowing)
        assertEquals(5.5, requester.latitude, 0.0)
        assertNotNull(near.listView.adapter)

        // Clearing the adapter and showing the dialog again checks a later fix: it updates the
        // latitude and hides the dialog, but leaves the list without an adapter once
        // awaitingLocation is false.
        near.listView.adapter = null
        requester.progressDialog.show()
        MultiLocationListener(requester, 1).onLocationChanged(fix(LocationManager.GPS_PROVIDER, 7.5, 8.25)); idle()
        assertEquals(7.5, requester.latitude, 0.0)
        assertFalse(requester.progressDialog.isShowing)
        assertNull(near.listView.adapter)
        @Suppress("DEPRECATION")
        (MultiLocationListener(requester, 1) as LocationListener).onStatusChanged(LocationManager.GPS_PROVIDER, 0, null)
    }
}
