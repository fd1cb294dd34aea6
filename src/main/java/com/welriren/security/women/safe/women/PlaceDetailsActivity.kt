/*
 * Details screen for one place: the name and coordinates come from the intent, and the rest comes
 * from a Places fetch. The call, website and location buttons each get a PlaceDetailsClickListener
 * with its own kind: 0, 1 and 2. The fetch's response is handed to two PlaceDetailsCallbacks. Each
 * is wrapped in a CallbackDispatcher of kind 16, which invokes it with the response. A failure
 * goes to a dispatcher of kind 13, which only logs it.
 */
package com.welriren.security.women.safe.women

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.callbacks.CallbackDispatcher
import app.camera.PlaceDetailsCallback
import app.camera.PlaceDetailsClickListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import g.k_2

/**
 * Details of one place: the `placeId`, `name`, `lat` and `lng` extras come from NearByPlaceActivity;
 * website, phone, address and the first photo are fetched from Places.
 */
class PlaceDetailsActivity : k_2() {

    lateinit var placesClient: PlacesClient
    lateinit var websiteTextView: TextView
    lateinit var phoneTextView: TextView
    lateinit var addressTV: TextView
    lateinit var mainIV: ImageView
    /**
     * These stay empty and 0.0 when NearByPlaceActivity sent no such extra.
     */
    var name = ""
    var latitude = 0.0
    var longitude = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_details)
        websiteTextView = findViewById(R.id.websiteTV)
        phoneTextView = findViewById(R.id.phoneTV)
        addressTV = findViewById(R.id.addressTV)
        mainIV = findViewById(R.id.mainIV)
        name = intent.getStringExtra("name") ?: ""
        latitude = intent.getDoubleExtra("lat", 0.0)
        longitude = intent.getDoubleExtra("lng", 0.0)
        findViewById<TextView>(R.id.nameTV).text = name
        findViewById<Button>(R.id.callBtn).setOnClickListener(PlaceDetailsClickListener(this, 0))
        findViewById<Button>(R.id.websiteBtn).setOnClickListener(PlaceDetailsClickListener(this, 1))
        findViewById<Button>(R.id.locationBtn).setOnClickListener(PlaceDetailsClickListener(this, 2))

        Places.initialize(applicationContext, "YOUR_PLACES_API_KEY")
        placesClient = Places.createClient(this)
        // Only these four fields are fetched; the name and coordinates shown here come from the
        // intent, not from the fetch.
        val fields = listOf(Place.Field.WEBSITE_URI, Place.Field.PHONE_NUMBER, Place.Field.ADDRESS, Place.Field.PHOTO_METADATAS)
        // The kinds matter: CallbackDispatcher acts on success only for kind 16 and on failure
        // only for kind 13.
        placesClient.fetchPlace(FetchPlaceRequest.newInstance(intent.getStringExtra("placeId") ?: "", fields))
            .addOnSuccessListener(CallbackDispatcher(PlaceDetailsCallback(this, 0), 16))
            .addOnSuccessListener(CallbackDispatcher(PlaceDetailsCallback(this, 1), 16))
            .addOnFailureListener(CallbackDispatcher(this, 13))
    }
}
