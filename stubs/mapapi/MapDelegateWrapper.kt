// Stand-in for GoogleMap: wraps the map delegate proxy; not the real library.
package mapapi

import android.os.IInterface
import com.google.android.gms.internal.ads.q5_2
import mapinternal.MapDelegateProxy
import parcels.ParcelUtils

class MapDelegateWrapper(map: MapDelegateProxy?) {
    @JvmField val delegate: IInterface = checks.Preconditions.checkNotNull(map, "map")

    fun moveCamera(update: IInterface) {
        val proxy = delegate as q5_2
        val request = proxy.t()
        ParcelUtils.writeStrongInterface(request, update)
        proxy.N0(request, 4)
    }
}
