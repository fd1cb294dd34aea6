// Stand-in for Play services' current-location request and location request builder (obfuscated names) used by CoreHelper; not the real library.
package r3

import android.os.Parcel
import android.os.Parcelable
import android.os.WorkSource
import com.google.android.gms.location.LocationRequest

/** Current location request: V max update age, W granularity, X priority, Y duration, Z bypass, a0 throttle behavior, b0 work source. */
class a_2(
    @JvmField val V: Long, @JvmField val W: Int, @JvmField val X: Int, @JvmField val Y: Long,
    @JvmField val Z: Boolean, @JvmField val a0: Int, @JvmField val b0: WorkSource?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(V); dest.writeInt(W); dest.writeInt(X); dest.writeLong(Y)
        dest.writeInt(if (Z) 1 else 0); dest.writeInt(a0); dest.writeParcelable(b0, flags)
    }
}

/** Location request builder: c min update interval, e duration, h_2 wait for accuracy, k throttle, l bypass, m work source. */
class d_2(private val priority: Int, private val interval: Long) {
    @JvmField var c = interval
    @JvmField var e = Long.MAX_VALUE
    @JvmField var h_2 = false
    @JvmField var k = 0
    @JvmField var l = false
    @JvmField var m: WorkSource? = null
    private var granularity = 0
    private var maxUpdateAge = -1L

    fun b(granularity: Int) { this.granularity = granularity }

    fun c(maxUpdateAge: Long) { this.maxUpdateAge = maxUpdateAge }

    fun a() = LocationRequest(priority, interval, c, e, h_2, granularity, maxUpdateAge, k, l, m)
}
