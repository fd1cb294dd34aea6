// Stand-in for Play services' object wrapper carrying a camera update (the target LatLng); not the real library.
package wrapper

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

class CameraUpdateBinder(@JvmField val value: Any?) : Binder(), IInterface {
    init { attachInterface(this, DESCRIPTOR) }
    override fun asBinder(): IBinder = this

    companion object {
        const val DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper"
        /** In-process only: a binder from elsewhere gives null. */
        fun asInterface(binder: IBinder?): CameraUpdateBinder? = binder?.queryLocalInterface(DESCRIPTOR) as? CameraUpdateBinder
    }
}
