/*
 * Covers HomeActivity's grid tiles, navigation drawer, siren, shake detection and location message
 * under Robolectric. Phone numbers and the shake options are written to the settings preferences
 * before the activity is built. Each test first drains whatever setup started through next, so
 * later reads of nextStartedActivity see only what a tap or gesture launched. The message comes
 * either from a granted location permission plus the last known GPS fix, or from lat, lng and
 * meskey extras in the launching intent.
 */
package com.welriren.security.women.safe.women

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun save(vararg pairs: Pair<String, Any>) {
        val editor = app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
        // Strings are stored as given and any other value is stored as boolean true, so a false
        // argument would still be written as true.
        for ((key, value) in pairs) if (value is String) editor.putString(key, value) else editor.putBoolean(key, true)
        // commit writes synchronously, so the values are already stored when the activity is
        // built.
        editor.commit()
    }

    private fun home(intent: Intent? = null): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

    private fun tap(home: HomeActivity, position: Int): Intent? {
        home.findViewById<GridView>(R.id.home_grid).getChildAt(position).performClick()
        // Returns null when the tile starts no activity, as happens for tile 8.
        return shadowOf(home).nextStartedActivity
    }

    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun tilesSendCallAndOpenScreens() {
        save("E_number" to "111", "N_number" to "222")
        val home = home()
        home.message = "here"
        // Drains any activity started during setup so that it is not mistaken for a tile's launch.
        next(home)
        // Tile 0 opens an SMS to E_number with the message as its body; tile 2 targets tel:111,
        // and tile 3 dials N_number.
        val sms = tap(home, 0)!!
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:111", sms.dataString)
        assertEquals("here", sms.getStringExtra("sms_body"))
        assertEquals("tel:111", tap(home, 2)!!.dataString)
        val call2 = tap(home, 3)!!
        assertEquals(Intent.ACTION_DIAL, call2.action)
        assertEquals("tel:222", call2.dataString)
        val location = tap(home, 4)!!
        assertEquals(LocationViewAct::class.java.name, location.component!!.className)
        assertEquals(1, location.getIntExtra("go", 0))
        assertEquals(NearByPlaceActivity::class.java.name, tap(home, 5)!!.component!!.className)
        assertEquals(CustomCameraActivity::class.java.name, tap(home, 6)!!.component!!.className)
        assertEquals(TipsActivity::class.java.name, tap(home, 7)!!.component!!.className)
        // Tile 8 starts nothing and only shows a toast.
        assertNull(tap(home, 8))
        assertEquals("Coming More Option", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tilesWithoutNumbersOpenSettings() {
        val home = home()
        next(home)
        // With no numbers saved, each number tile (0, 2 and 3) opens settings and shows a prompt
        // toast.
        for (position in listOf(0, 2, 3)) {
            assertEquals(SettingActivity::class.java.name, tap(home, position)!!.component!!.className)
        }
        assertEquals("Add Your Safety Number First", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sirenRaisesTheMusicVolumeAndPlays() {
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // STREAM_MUSIC starts at 1; the siren tile raises it to 13 before playing.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0)
        // Gives every data source a 1000 ms duration and no preparation delay, so the shadow
        // player can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        var siren: MediaPlayer? = null
        // Records each player the activity creates, so siren always refers to the newest one.
        ShadowMediaPlayer.setCreateListener { player, _ -> siren = player }
        val home = home()
        tap(home, 1)
        assertEquals(13, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertTrue(siren!!.isPlaying)
        val first = siren!!
        // A second tap releases the first player, leaving it in state END, and starts a new one.
        tap(home, 1)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        assertTrue(siren!!.isPlaying)
    }

    @Test
    fun drawerItemsOpenScreensShareAndClose() {
        val home = home()
        next(home)
        val navigation = home.findViewById<View>(R.id.nav_view)
        // The drawer is shown by hand here; choosing an item hides it again.
        navigation.visibility = View.VISIBLE
        home.findViewById<View>(R.id.nav_location).performClick()
        assertEquals(1, next(home).getIntExtra("go", 0))
        assertEquals(View.GONE, navigation.visibility)
        home.findViewById<View>(R.id.nav_share).performClick()
        // Share and feedback wrap their real intent in EXTRA_INTENT, so the text and the
        // message/rfc822 type are read from the wrapped intent.
        val share = next(home).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=" + app.packageName))
        home.findViewById<View>(R.id.nav_feedback).performClick()
        assertEquals("message/rfc822", next(home).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
    }

    @Test
    fun dragFromLeftEdgeShowsDrawerWhoseRowOpensSettings() {
        val home = home()
        next(home)
        val navigation = home.findViewById<View>(R.id.nav_view)
        // Sends a down at the given x, then a move and an up at x=400, all at y=200, through the
        // decor view.
        fun drag(from: Float) = listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)
            .forEach { (action, x) -> home.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 200f, 0)) }
        // A drag that starts at x=160 leaves the drawer hidden; one that starts at the left edge,
        // at x=2, shows it.
        drag(160f)
        assertEquals(View.GONE, navigation.visibility)
        drag(2f)
        assertEquals(View.VISIBLE, navigation.visibility)
        home.findViewById<View>(R.id.nav_setting).performClick()
        assertEquals(SettingActivity::class.java.name, next(home).component!!.className)
        assertEquals(View.GONE, navigation.visibility)
    }

    @Test
    fun shakeCallsAndTextsTheEmergencyNumber() {
        save("E_number" to "111", "call" to true, "sms" to true)
        val manager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        next(home)
        val sensors = shadowOf(manager)
        val accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        fun shake(x: Float) = sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(x, 0f, SensorManager.GRAVITY_EARTH)).build())
        shake(0f)
        assertNull(next(home))
        shake(20f)
        // The two intents are compared as a set because their order is not checked.
        assertEquals(setOf("tel:111", "smsto:111"), setOf(next(home).dataString, next(home).dataString))
        shake(25f)
        assertNull(next(home))
        controller.pause()
        // After pause the shake listener is no longer registered with the sensors.
        assertTrue(!sensors.hasListener(home.shakeDetector))
    }

    @Test
    fun grantedLocationBecomesTheMessage() {
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = 12.5
        location.longitude = 77.25
        location.time = 1
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        val home = home()
        // Before any permission is granted the message is empty.
        assertEquals("", home.message)
        val request = shadowOf(home).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES)
        // Two 0 results mean both permissions are granted; after idling, the message is a maps
        // query built from the 12.5, 77.25 fix.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
        shadowOf(home.mainLooper).idle()
        assertEquals("http://maps.google.com/maps?q=12.5,77.25&iwloc=A", home.message)
    }

    @Test
    fun mapsExtrasAreTakenUp() {
        // The lat, lng and meskey extras set the default coordinates and the message directly,
        // with no location read.
        val intent = Intent(app, HomeActivity::class.java).putExtra("lat", 1.5).putExtra("lng", 2.5).putExtra("meskey", "link")
        val home = home(intent)
        assertEquals(1.5, home.defaultLatitude, 0.0)
        assertEquals(2.5, home.defaultLongitude, 0.0)
        assertEquals("link", home.message)
    }
}
