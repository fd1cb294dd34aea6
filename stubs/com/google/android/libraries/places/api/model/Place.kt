// Stand-in for the Places SDK model (Place, PhotoMetadata, CircularBounds); not the real library.
package com.google.android.libraries.places.api.model

import android.graphics.Bitmap
import android.net.Uri
import com.google.android.gms.maps.model.LatLng

class Place(
    val id: String?,
    val name: String?,
    val latLng: LatLng? = null,
    address: String? = null,
    phoneNumber: String? = null,
    websiteUri: Uri? = null,
    val photoMetadatas: List<PhotoMetadata>? = null
) {
    private val details = arrayOf<Any?>(address, phoneNumber, websiteUri)
    // The SDK's getters may answer null, which a Kotlin caller dereferences: a missing value throws here.
    val address get() = details[0] as String
    val phoneNumber get() = details[1] as String
    val websiteUri get() = details[2] as Uri
    enum class Field { ID, NAME, LAT_LNG, ADDRESS, PHONE_NUMBER, WEBSITE_URI, PHOTO_METADATAS }
}

/** A place photo; the stand-in holds the full-size image it serves. */
class PhotoMetadata(val image: Bitmap, val attributions: String = "")

class CircularBounds private constructor(val center: LatLng, val radius: Double) {
    companion object { @JvmStatic fun newInstance(center: LatLng, radius: Double) = CircularBounds(center, radius) }
}
