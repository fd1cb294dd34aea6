// Stand-in for Play services' location client internals (obfuscated names) used by CoreHelper; not the real library.
package n3

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.ads.q5_2
import com.google.android.gms.location.LocationRequest

/** The location service, reached through its binder. */
class y_2(remote: IBinder) : q5_2(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService")

/** Location client: i the service's features, t the service, A the registered listeners by key. */
class i_2(private val service: y_2, private val features: Array<Y2.d_2>?) {
    @JvmField val A = HashMap<Any?, Any?>()

    fun i(): Array<Y2.d_2>? = features

    fun t(): IInterface = service
}

object c_2 {
    /** Writes a parcelable behind a presence flag. */
    fun b(data: Parcel, value: Parcelable?) {
        if (value == null) {
            data.writeInt(0)
        } else {
            data.writeInt(1)
            value.writeToParcel(data, 0)
        }
    }
}

/** Listener transport: W what it reports to. */
class h(@JvmField val W: Any?) : Binder()

/** Callback completing task source a with the current location. */
class f_2(@JvmField val a: y3.k_2) : Binder()

/** Status callback of a registration (task source b). */
class e_2(@JvmField val a: Any?, @JvmField val b: y3.k_2) : Binder()

/** Result callback of a registration (task source a, listener b). */
class d_2(@JvmField val a: y3.k_2, @JvmField val b: h) : Binder()

/** On failure, fails task source a with the same exception. */
class b_2(@JvmField val a: y3.k_2) : y3.e_2 {
    override fun onComplete(task: y3.j_2?) {
        task?.exception?.let { a.c(it) }
    }
}

/** Listener registration sent to the service: kind, the previous and new listener binders, pending intent, tag. */
class k_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val tag: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(kind); dest.writeStrongBinder(a as? IBinder); dest.writeStrongBinder(b as? IBinder); dest.writeString(tag)
    }
}

/** Location request with its client flags and max update age. */
class l_2(
    @JvmField val request: LocationRequest, @JvmField val clients: Any?, @JvmField val a: Boolean, @JvmField val b: Boolean,
    @JvmField val c: Boolean, @JvmField val d: Boolean, @JvmField val maxUpdateAge: Long
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        request.writeToParcel(dest, flags)
        dest.writeBooleanArray(booleanArrayOf(a, b, c, d)); dest.writeLong(maxUpdateAge)
    }
}

/** Location update sent to the service: kind, request, listener and callback binders, tag. */
class m_2(
    @JvmField val kind: Int, @JvmField val request: l_2?, @JvmField val a: Any?, @JvmField val listener: Any?,
    @JvmField val b: Any?, @JvmField val callback: Any?, @JvmField val tag: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(kind); c_2.b(dest, request)
        dest.writeStrongBinder(listener as? IBinder); dest.writeStrongBinder(callback as? IBinder); dest.writeString(tag)
    }
}
