/*
 * Finds places near the user. LocationRequester waits for one fix under a progress dialog, then
 * showPlacesNear searches a circle around that fix and lists the place names. A tap passes that
 * place's id, name and coordinates to PlaceDetailsActivity. When request() refuses, because there
 * is no permission or no enabled provider, only a toast is shown and the list stays empty.
 */
package com.welriren.security.women.safe.women

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import app.location.LocationRequester
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.SearchNearbyRequest
import com.google.android.libraries.places.api.net.SearchNearbyResponse
import g.k_2

/** Lists the places near the user's current fix; a tap opens PlaceDetailsActivity for that place. */
class NearByPlaceActivity : k_2() {

    lateinit var listView: ListView
    lateinit var requester: LocationRequester

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_near_by_place)
        title = "Nearby Places"
        listView = findViewById(R.id.placesList)
        // The lambda is called once, after the requester has stopped its updates and dismissed the
        // dialog.
        requester = LocationRequester(this) { latitude, longitude -> showPlacesNear(latitude, longitude) }
        if (!requester.request()) {
            Toast.makeText(this, "Please allow location and turn on GPS", Toast.LENGTH_SHORT).show()
        }
    }

    fun showPlacesNear(latitude: Double, longitude: Double) {
        Places.initialize(applicationContext, "YOUR_PLACES_API_KEY")
        val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
        // The circle has a radius of 1500 metres around the fix, and each place comes back with
        // only its id, name and coordinates.
        val request = SearchNearbyRequest.newInstance(CircularBounds.newInstance(LatLng(latitude, longitude), 1500.0), fields)
        Places.createClient(this).searchNearby(request).addOnSuccessListener { response: SearchNearbyResponse ->
            val places = response.places
            // The names keep the response order, so a list position indexes the same place in the
            // click handler below.
            listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, places.map { it.name })
            listView.setOnItemClickListener { _, _, position, _ ->
                val place = places[position]
                val intent = Intent(this, PlaceDetailsActivity::class.java)
                intent.putExtra("placeId", place.id)
                intent.putExtra("name", place.name)
                // A place without coordinates is sent as 0.0, 0.0.
                intent.putExtra("lat", place.latLng?.latitude ?: 0.0)
                intent.putExtra("lng", place.latLng?.longitude ?: 0.0)
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        // This removes the updates and the dialog if the screen closes while it is still waiting
        // for a fix.
        requester.stop()
        super.onDestroy()
    }
}
