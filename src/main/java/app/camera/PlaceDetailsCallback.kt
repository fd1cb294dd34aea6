/*
 * Handles successful Places API results for PlaceDetailsActivity, with kind choosing the branch.
 * Kind 0 fills the website, phone and address views. Kind 1 takes a place's photo metadata and
 * starts a photo fetch. That fetch's success comes back through a new instance with kind 2, which
 * shows the bitmap.
 */
package app.camera

import com.google.android.libraries.places.api.net.FetchPhotoRequest
import com.google.android.libraries.places.api.net.FetchPhotoResponse
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.welriren.security.women.safe.women.PlaceDetailsActivity
import app.callbacks.CallbackDispatcher
import app.tasks.TaskThreads

/**
 * A generic callback that handles success of Places API operations.
 * The kind parameter determines the operation:
 *   - 0: Place fetch success → updates website, phone and address textViews
 *   - 1: Photo metadata fetch success → fetches photo bitmap
 *   - any other value: Photo fetch success → displays bitmap in ImageView
 */
class PlaceDetailsCallback(
    @JvmField val activity: PlaceDetailsActivity,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val response = result as FetchPlaceResponse
                val place = response.place
                try {
                    // "Not found !" written in the catch below is the text
                    // PlaceDetailsClickListener treats as missing. The address view is not reset
                    // there, so it keeps whatever it held.
                    activity.websiteTextView.text = place.websiteUri.toString()
                    activity.phoneTextView.text = place.phoneNumber.toString()
                    activity.addressTV.text = place.address.toString()
                } catch (e: Exception) {
                    activity.websiteTextView.text = "Not found !"
                    activity.phoneTextView.text = "Not found !"
                }
            }
            1 -> {
                val response = result as FetchPlaceResponse
                val place = response.place
                val metadata = place.photoMetadatas
                // A place with no photos starts no fetch and leaves mainIV unchanged.
                if (metadata == null || metadata.isEmpty()) {
                    return
                }
                // Only the first photo is used, scaled to fit within 500 by 300.
                val photoMetadata = metadata[0]
                // Create a FetchPhotoRequest.
                val photoRequest = FetchPhotoRequest.builder(photoMetadata)
                    .setMaxWidth(500) // Optional.
                    .setMaxHeight(300) // Optional.
                    .build()
                val photoTask = activity.placesClient.fetchPhoto(photoRequest)
                val executor = TaskThreads.mainThread
                // Both listeners use the executor from TaskThreads.mainThread. Success is routed
                // to kind 2, which is why the else branch can cast the result to
                // FetchPhotoResponse.
                photoTask.addOnSuccessListener(
                    executor,
                    CallbackDispatcher(PlaceDetailsCallback(activity, 2), 16)
                )
                photoTask.addOnFailureListener(
                    executor,
                    CallbackDispatcher(activity, 13)
                )
            }
            else -> {
                // This branch expects only the photo fetch result registered by kind 1. Any other
                // kind value also lands here.
                activity.mainIV.setImageBitmap((result as FetchPhotoResponse).bitmap)
            }
        }
    }
}
