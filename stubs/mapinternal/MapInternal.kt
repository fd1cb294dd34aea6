// Stand-in for the Maps internal proxies: the map delegate proxy and the camera update factory; not the real library.
package mapinternal

import android.os.IBinder
import com.google.android.gms.internal.ads.q5_2
import com.google.android.gms.maps.model.LatLng
import parcels.ParcelUtils
import wrapper.CameraUpdateBinder

class MapDelegateProxy(remote: IBinder, descriptor: String, @JvmField val variant: Int) : q5_2(remote, descriptor)

object CameraUpdateProvider {
    /** Set by the map stand-in before it reports a map ready. */
    @JvmField var delegate: q5_2? = null

    fun newLatLng(latLng: LatLng): CameraUpdateBinder {
        val factory = checks.Preconditions.checkNotNull(delegate, "CameraUpdateFactory is not initialized")
        val request = factory.t()
        ParcelUtils.writeParcelable(request, latLng)
        val response = factory.q(request, 8)
        val update = CameraUpdateBinder.asInterface(response.readStrongBinder())
        response.recycle()
        return checks.Preconditions.requireNonNull(update)
    }
}
