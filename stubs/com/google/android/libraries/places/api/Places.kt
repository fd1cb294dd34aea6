// Stand-in for the Places SDK entry point; clients answer from the places registered here (a test calls Places.register). Not the real library.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    private var apiKey: String? = null
    @JvmField val registered: MutableList<Place> = java.util.concurrent.CopyOnWriteArrayList()

    @JvmStatic fun initialize(context: Context, apiKey: String) { this.apiKey = apiKey }
    @JvmStatic fun isInitialized() = apiKey != null
    @JvmStatic fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        return PlacesClient(registered)
    }
    @JvmStatic fun register(vararg places: Place) { registered.addAll(places) }
}
