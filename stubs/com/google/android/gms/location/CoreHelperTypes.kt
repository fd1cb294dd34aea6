// Stand-in for Play services' location request, as CoreHelper builds it; not the real library.
package com.google.android.gms.location

import android.os.Parcel
import android.os.Parcelable
import android.os.WorkSource

class LocationRequest(
    @JvmField val priority: Int, @JvmField val intervalMillis: Long, @JvmField val minUpdateIntervalMillis: Long,
    @JvmField val durationMillis: Long, @JvmField val waitForAccurateLocation: Boolean, @JvmField val granularity: Int,
    @JvmField val maxUpdateAgeMillis: Long, @JvmField val throttleBehavior: Int, @JvmField val bypass: Boolean,
    @JvmField val workSource: WorkSource?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the fields in a fixed plain order, unlike Play services, whose LocationRequest writes
     * a SafeParcelable with numbered fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(priority); dest.writeLong(intervalMillis); dest.writeLong(minUpdateIntervalMillis)
        dest.writeLong(durationMillis); dest.writeInt(if (waitForAccurateLocation) 1 else 0); dest.writeInt(granularity)
        dest.writeLong(maxUpdateAgeMillis); dest.writeInt(throttleBehavior); dest.writeInt(if (bypass) 1 else 0)
        dest.writeParcelable(workSource, flags)
    }
}
