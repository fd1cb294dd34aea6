// Stand-in for Play services' Preconditions, a remote service proxy and a parcelable request; not the real library.
package remote

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import remoteclient.ServiceProxy

object Preconditions {
    @JvmStatic fun <T> check(reference: T?): T = reference ?: throw NullPointerException("null reference")
}

interface RemoteService

/** t() obtains a parcel that starts with the interface token. */
open class RemoteProxy(binder: IBinder, descriptor: String) : ServiceProxy(binder, descriptor), RemoteService {
    fun t(): Parcel = Parcel.obtain().apply { writeInterfaceToken(X) }
}

typealias RemoteRequest = Parcelable
