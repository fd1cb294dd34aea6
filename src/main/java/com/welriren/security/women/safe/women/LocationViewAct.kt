/*
 * Shows live coordinates. One MultiLocationListener receives fixes from every enabled provider,
 * and the setters of latitudeString and longitudeString copy each assigned value into its
 * TextView. Updates are requested in onCreate and removed only in onDestroy, so they keep arriving
 * while the screen is paused.
 */
package com.welriren.security.women.safe.women

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.camera.LocationViewClickListener
import app.camera.MultiLocationListener
import g.k_2
import location.LocationFragment

/** Shows the location updates as text, with a refresh button and a button opening the map. */
class LocationViewAct : k_2() {
    @JvmField var latitude = 0.0
    @JvmField var longitude = 0.0
    /**
     * The setter writes to latitudeText, so assigning a value before onCreate has looked up the
     * views throws.
     */
    var latitudeString = ""
        set(value) {
            field = value
            latitudeText.text = value
        }
    var longitudeString = ""
        set(value) {
            field = value
            longitudeText.text = value
        }
    private lateinit var latitudeText: TextView
    private lateinit var longitudeText: TextView
    private lateinit var locationManager: LocationManager
    /**
     * One instance serves both providers, so the single removeUpdates call in onDestroy stops all
     * of them.
     */
    private val locationListener = MultiLocationListener(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_view)
        latitudeText = findViewById(R.id.latitude_text)
        longitudeText = findViewById(R.id.longitude_text)
        findViewById<Button>(R.id.refresh_button).setOnClickListener(LocationViewClickListener(this, 0))
        findViewById<Button>(R.id.map_button).setOnClickListener(LocationViewClickListener(this, 1))
        // LocationFragment shows the last known fix (or tracks one) below the live coordinates.
        if (savedInstanceState == null) {
            // The fragment is added only on first creation: after a recreation the restored
            // fragment is already there, and adding it again would show two.
            @Suppress("DEPRECATION")
            fragmentManager.beginTransaction().add(R.id.location_fragment_container, LocationFragment()).commit()
        }
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Without a location permission no updates are asked for; the text stays empty.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            // With zero minimum time and distance, every fix from each enabled provider is
            // delivered, and both providers feed the same listener.
            for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 0L, 0f, locationListener)
                }
            }
        }
    }

    /**
     * locationManager is assigned before the permission check, so this call runs even when no
     * updates were asked for.
     */
    override fun onDestroy() {
        locationManager.removeUpdates(locationListener)
        super.onDestroy()
    }
}
