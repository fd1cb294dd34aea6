/*
 * Robolectric tests follow the places flow: a home tile opens the nearby list, a location fix
 * fills it with registered places sorted by distance, and a picked place opens the details screen,
 * whose buttons start a call, the Web screen or MapsActivity. setUp resets the Places registry so
 * every test sees the same three places. details builds the details screen for an id and idles the
 * main looper so its lookup has finished before any assertion. tap clicks a button and returns the
 * next started intent, or null when nothing was started.
 */
package com.welriren.security.women.safe.women

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.GridView
import android.widget.ListView
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.PhotoMetadata
import com.google.android.libraries.places.api.model.Place
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlacesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Clearing first keeps places registered by an earlier test out, so lookups see exactly
        // the three below.
        Places.registered.clear()
        // p1 has every field and a 1000x400 photo, p2 has no phone, website or photo, and p3 has a
        // phone but lies 0.05 degrees north, farther from the fix used below than the others.
        Places.register(
            Place("p1", "Police", LatLng(40.0, -74.0), "1 Main St", "+100", Uri.parse("http://police.example"),
                listOf(PhotoMetadata(Bitmap.createBitmap(1000, 400, Bitmap.Config.ARGB_8888)))),
            Place("p2", "Clinic", LatLng(40.01, -74.0), "2 Side St"),
            Place("p3", "Far", LatLng(40.05, -74.0), "3 Far Rd", "+300"))
    }

    /**
     * The name extra is always Police whatever the id; lat defaults to p1's latitude, and the map
     * test passes 0.0 to reach the zero-coordinate branch.
     */
    private fun details(id: String, lat: Double = 40.0): PlaceDetailsActivity {
        val i = Intent(app, PlaceDetailsActivity::class.java).putExtra("placeId", id).putExtra("name", "Police")
            .putExtra("lat", lat).putExtra("lng", -74.0)
        val a = Robolectric.buildActivity(PlaceDetailsActivity::class.java, i).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    private fun PlaceDetailsActivity.tap(id: Int): Intent? {
        findViewById<Button>(id).performClick()
        // nextStartedActivity also removes the intent it returns, so each call sees only what the
        // click started.
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun nearbyFromHomeListsPlacesNearTheFixAndOpensDetails() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Index 5 of the nine tiles is the one expected to start NearByPlaceActivity.
        home.findViewById<GridView>(R.id.home_grid).getChildAt(5).performClick()
        val open = shadowOf(home).nextStartedActivity
        assertEquals(NearByPlaceActivity::class.java.name, open.component!!.className)

        // Built first with no location permission and GPS off, so the screen only shows the toast.
        Robolectric.buildActivity(NearByPlaceActivity::class.java, open).setup()
        assertEquals("Please allow location and turn on GPS", ShadowToast.getTextOfLatestToast())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val nearby = Robolectric.buildActivity(NearByPlaceActivity::class.java, open).setup().get()
        // The fix at 40.009 is about 0.001 degrees, roughly 110 m, from Clinic and 0.009 degrees,
        // roughly 1 km, from Police, which gives the order asserted below; Far at 0.041 degrees,
        // roughly 4.6 km, is expected to be left out.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.009; longitude = -74.0 })
        shadowOf(Looper.getMainLooper()).idle()

        val list = nearby.findViewById<ListView>(R.id.placesList)
        assertEquals(listOf("Clinic", "Police"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // Position 1 is Police, so the details intent must carry p1's id and coordinates.
        list.performItemClick(null, 1, 0L)
        val next = shadowOf(nearby).nextStartedActivity
        assertEquals(PlaceDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("p1", next.getStringExtra("placeId"))
        assertEquals("Police", next.getStringExtra("name"))
        assertEquals(40.0, next.getDoubleExtra("lat", 0.0), 0.0)
        assertEquals(-74.0, next.getDoubleExtra("lng", 0.0), 0.0)
    }

    @Test
    fun detailsFillTextsAndFirstPhotoOrSayNotFound() {
        val a = details("p1")
        assertEquals("http://police.example", a.websiteTextView.text.toString())
        assertEquals("+100", a.phoneTextView.text.toString())
        assertEquals("1 Main St", a.addressTV.text.toString())
        val photo = (a.mainIV.drawable as BitmapDrawable).bitmap
        // The 1000x400 photo is expected halved to 500x200, keeping its 5:2 ratio.
        assertEquals(listOf(500, 200), listOf(photo.width, photo.height))

        val b = details("p2") // no phone, no website, no photo
        assertEquals("Not found !", b.websiteTextView.text.toString())
        assertEquals("Not found !", b.phoneTextView.text.toString())
        assertNull(b.mainIV.drawable)

        // An unknown id leaves the fields empty rather than showing Not found, and the failure is
        // logged with the lookup's status and the id.
        val c = details("nope")
        assertEquals("", c.phoneTextView.text.toString())
        assertEquals("Place not found: NOT_FOUND: nope", ShadowLog.getLogsForTag("PlaceDetailsActivity").last().msg)
    }

    @Test
    fun callNeedsPermissionAndANumber() {
        val a = details("p1")
        assertNotEquals(Intent.ACTION_CALL, a.tap(R.id.callBtn)!!.action) // the permission request screen
        assertEquals(55, shadowOf(a).lastRequestedPermission.requestCode)
        assertEquals(listOf(Manifest.permission.CALL_PHONE), shadowOf(a).lastRequestedPermission.requestedPermissions.toList())

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // The permission screen's intent is cleared so the next tap returns only the call intent.
        shadowOf(a).clearNextStartedActivities()
        val call = a.tap(R.id.callBtn)!!
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:+100", call.dataString)

        val b = details("p2")
        // p2 has no phone, so nothing is started and only a toast appears.
        assertNull(b.tap(R.id.callBtn))
        assertEquals("No number found for phone call !", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun websiteOpensWebLoadingTheUrl() {
        val open = details("p1").tap(R.id.websiteBtn)!!
        assertEquals(Web::class.java.name, open.component!!.className)
        val web = Robolectric.buildActivity(Web::class.java, open).setup().get()
        assertEquals("http://police.example", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // For an unknown id no website was loaded, so the button starts nothing.
        assertNull(details("nope").tap(R.id.websiteBtn))
        assertEquals("No website found for browse !", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun mapOpensMapsWithThePlaceUnlessACoordinateIsZero() {
        val open = details("p1").tap(R.id.locationBtn)!!
        assertEquals(MapsActivity::class.java.name, open.component!!.className)
        assertEquals(40.0, open.getDoubleExtra("lat", 0.0), 0.0)
        assertEquals(-74.0, open.getDoubleExtra("lng", 0.0), 0.0)
        assertEquals("Police", open.getStringExtra("name"))

        // Same place with latitude 0.0: a zero coordinate counts as no location, so the map is not
        // opened.
        assertNull(details("p1", lat = 0.0).tap(R.id.locationBtn))
        assertEquals("Please Try again!", ShadowToast.getTextOfLatestToast())
    }
}
