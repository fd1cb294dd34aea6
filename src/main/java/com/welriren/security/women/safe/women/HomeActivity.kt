/*
 * Home screen: a drawer menu, a grid of action tiles, shake detection while the screen is visible,
 * and the last known location turned into a message. onCreate prepares the shared settings, the
 * drawer and the grid, and takes over any location and message handed back in the intent. It then
 * either asks for the location at once or first requests the permissions; HomeLocationHandler
 * receives both the permission result and the finished location request. Accelerometer readings
 * reach ShakeDetector only between onResume and onPause.
 */
package com.welriren.security.women.safe.women

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.widget.GridView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.a0_2
import app.api.ClientOptions
import app.api.ClientSettings
import app.camera.HomeLocationHandler
import app.camera.HomeMenuListener
import app.camera.ShakeDetector
import app.delegate.HomeViewHolder
import app.location.FusedLocationClient
import app.permissions.PermissionUtils
import app.service.ServiceAdapter
import com.google.android.material.navigation.NavigationView
import g.k_2

class HomeActivity : k_2() {

    lateinit var drawer: DrawerLayout
    /**
     * Nothing in this class assigns it, and reading it before it is assigned throws.
     */
    lateinit var lastKnownLocation: Location
    var defaultLatitude = 0.0
    var defaultLongitude = 0.0
    var message = ""

    // ShakeDetector's readings: the last two acceleration magnitudes and the smoothed change.
    var currentAcceleration = SensorManager.GRAVITY_EARTH
    var lastAcceleration = SensorManager.GRAVITY_EARTH
    var shakeAcceleration = 0f

    // The siren's player, released when the siren tile is tapped again.
    var sirenPlayer: MediaPlayer? = null

    /**
     * These are asked for on Android 13 and later; legacyPermissions asks for storage access
     * instead of the media one on older versions.
     */
    val mediaPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES)
    val legacyPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * This is registered while the activity is constructed, because a launcher must exist before
     * the activity starts.
     */
    val permissionLauncher = registerForActivityResult(a0_2(1), HomeLocationHandler(this))
    val shakeDetector = ShakeDetector(this)
    lateinit var sensorManager: SensorManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // This fills ServiceAdapter's shared preferences and editor, so it must run before
        // anything on this screen reads them.
        ServiceAdapter(this)
        drawer = findViewById(R.id.drawer)
        val navigation = findViewById<NavigationView>(R.id.nav_view)
        navigation.inflateMenu(R.menu.drawer)
        navigation.setNavigationItemSelectedListener(HomeMenuListener(this))
        findViewById<GridView>(R.id.home_grid).adapter = HomeViewHolder(this)
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager

        // MapsActivity hands back the location it found and its message.
        if (intent.hasExtra("lat")) {
            // Only a present lat extra switches this on; if lng is then missing it gives 0.0, and
            // a missing meskey keeps the current message.
            defaultLatitude = intent.getDoubleExtra("lat", 0.0)
            defaultLongitude = intent.getDoubleExtra("lng", 0.0)
            message = intent.getStringExtra("meskey") ?: message
        }
        // On SDK 33, for example, mediaPermissions is used; the request is skipped only when every
        // entry is already granted.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) mediaPermissions else legacyPermissions
        if (permissions.all { PermissionUtils.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            initPlacesAndLocation()
        } else {
            permissionLauncher.a(permissions)
        }
    }

    override fun onResume() {
        super.onResume()
        sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI)
    }

    override fun onPause() {
        sensorManager.unregisterListener(shakeDetector)
        super.onPause()
    }

    /**
     * Asks for the last location; HomeLocationHandler turns it into the maps link in [message].
     * Returns the message as it stands now.
     */
    fun initPlacesAndLocation(): String {
        FusedLocationClient(this, this, FusedLocationClient.api, ClientOptions.noOptions, ClientSettings.defaultSettings)
            .requestLastLocation().addOnCompleteListener(HomeLocationHandler(this))
        // The completion listener runs later, so the returned message is the one from before this
        // request.
        return message
    }
}
