// Stand-in for the map-ready callback binder (MapBinderStub variant 3); not the real library.
package mapready

import android.os.Parcel
import app.map.stub.MapBinderStub

class MapDelegateStub(@JvmField val callback: Any) :
    MapBinderStub("com.google.android.gms.maps.internal.IOnMapReadyCallback", 3) {
    override fun handleQuery(parcel: Parcel, code: Int) = false
    override fun handleTransactWithReply(code: Int, parcel: Parcel, reply: Parcel?) = false
}
