// Stand-in for the Places SDK client, its requests and responses; answers from registered places. Not the real library.
package com.google.android.libraries.places.api.net

import android.graphics.Bitmap
import android.location.Location
import app.tasks.PendingTask
import app.tasks.PendingTaskImpl
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.android.libraries.places.api.model.PhotoMetadata
import com.google.android.libraries.places.api.model.Place
import kotlin.math.min

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {
    companion object {
        @JvmStatic fun newInstance(placeId: String, placeFields: List<Place.Field>) = FetchPlaceRequest(placeId, placeFields)
    }
}

class FetchPlaceResponse(val place: Place)

class FetchPhotoRequest private constructor(val photoMetadata: PhotoMetadata, val maxWidth: Int?, val maxHeight: Int?) {
    class Builder(private val metadata: PhotoMetadata) {
        private var maxWidth: Int? = null
        private var maxHeight: Int? = null
        fun setMaxWidth(width: Int) = apply { maxWidth = width }
        fun setMaxHeight(height: Int) = apply { maxHeight = height }
        fun build() = FetchPhotoRequest(metadata, maxWidth, maxHeight)
    }
    companion object { @JvmStatic fun builder(metadata: PhotoMetadata) = Builder(metadata) }
}

class FetchPhotoResponse(val bitmap: Bitmap)

class SearchNearbyRequest private constructor(val bounds: CircularBounds, val placeFields: List<Place.Field>) {
    companion object {
        @JvmStatic fun newInstance(bounds: CircularBounds, placeFields: List<Place.Field>) = SearchNearbyRequest(bounds, placeFields)
    }
}

class SearchNearbyResponse(val places: List<Place>)

class PlacesClient(private val places: List<Place>) {
    /**
     * Returns every field regardless of placeFields; the SDK fills only the requested ones and
     * fails an unknown id with an ApiException, not a plain Exception.
     */
    fun fetchPlace(request: FetchPlaceRequest): PendingTask<FetchPlaceResponse> = complete {
        FetchPlaceResponse(places.firstOrNull { it.id == request.placeId } ?: throw Exception("NOT_FOUND: " + request.placeId))
    }

    /** The photo scaled down, keeping its aspect ratio, to fit the requested maximum size. */
    fun fetchPhoto(request: FetchPhotoRequest): PendingTask<FetchPhotoResponse> = complete {
        val image = request.photoMetadata.image
        val scale = min(1.0, min((request.maxWidth ?: image.width).toDouble() / image.width,
            (request.maxHeight ?: image.height).toDouble() / image.height))
        FetchPhotoResponse(Bitmap.createScaledBitmap(image, maxOf(1, (image.width * scale).toInt()),
            maxOf(1, (image.height * scale).toInt()), true))
    }

    /** Registered places within the circle, nearest first. */
    fun searchNearby(request: SearchNearbyRequest): PendingTask<SearchNearbyResponse> = complete {
        val c = request.bounds.center
        val distance = FloatArray(1)
        // No cap on result count or radius here; the SDK returns at most 20 places and ranks by
        // popularity unless distance ranking is requested.
        SearchNearbyResponse(places.mapNotNull { p ->
            p.latLng?.let { Location.distanceBetween(c.latitude, c.longitude, it.latitude, it.longitude, distance); p to distance[0] }
        }.filter { it.second <= request.bounds.radius }.sortedBy { it.second }.map { it.first })
    }

    private fun <T> complete(answer: () -> T): PendingTask<T> {
        val task = PendingTaskImpl<T>()
        try { task.setResult(answer()) } catch (e: Exception) { task.setException(e) }
        return task
    }
}
