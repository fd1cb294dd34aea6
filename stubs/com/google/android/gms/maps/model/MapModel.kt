// Stand-in for the Maps model types (LatLng, RuntimeRemoteException); not the real library.
package com.google.android.gms.maps.model

import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException

/**
 * Keeps coordinates as given; the SDK's LatLng clamps latitude and wraps longitude.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<LatLng> {
            override fun createFromParcel(source: Parcel) = LatLng(source.readDouble(), source.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<LatLng>(size)
        }
    }
}

class RuntimeRemoteException(e: RemoteException) : RuntimeException(e)
