package com.welriren.security.women.safe.women

import android.Manifest
import android.location.Location
import android.os.Bundle
import androidx.fragment.app.a0_2
import app.camera.MapsLocationHandler
import app.location.FusedLocationClient
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.net.PlacesClient
import g.k_2
import mapapi.MapDelegateWrapper
import mapready.MapDelegateStub

/**
 * Map screen: shows a marker at the `lat`/`lng` extras titled with the `name` extra. The map
 * arrives through MapDelegateStub (MapBinderStub variant 3), which sets [mMap], asks for the
 * location permissions, adds the marker and moves the camera; permission results go to
 * MapsLocationHandler.
 */
class MapsActivity : k_2() {

    lateinit var mMap: MapDelegateWrapper
    lateinit var latLng: LatLng
    var markerTitle: String? = null
    lateinit var mFusedLocationProviderClient: FusedLocationClient
    lateinit var placesClient: PlacesClient
    lateinit var lastKnownLocation: Location
    var defaultLatitude = 0.0
    var defaultLongitude = 0.0

    // Only element 0 is checked before asking; the array is requested whole.
    val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Registered as a property so it exists before the activity starts. */
    val activityLauncher = registerForActivityResult(a0_2(1), MapsLocationHandler(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        // Missing extras give 0.0 and a null title.
        latLng = LatLng(intent.getDoubleExtra("lat", 0.0), intent.getDoubleExtra("lng", 0.0))
        markerTitle = intent.getStringExtra("name")
        val mapView: MapView = findViewById(R.id.map)
        mapView.getMapAsync(MapDelegateStub(this))
    }
}
