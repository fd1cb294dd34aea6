// Stand-in for the Maps marker options, parcelled to the map stand-in; not the real library.
package markers

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import parcels.ParcelUtils

class MarkerParams : Parcelable {
    var position: LatLng? = null
    var title: String? = null
    var anchorU = 0.5f
    var anchorV = 1.0f
    var visible = true
    var flat = false
    var rotation = 0.0f
    var infoWindowAnchorU = 0.5f
    var infoWindowAnchorV = 0.0f
    var alpha = 1.0f
    var collisionBehavior = 0

    override fun describeContents() = 0
    /**
     * Fields go out in a fixed order without the SDK's safe-parcel field headers, so
     * createFromParcel must read them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeParcelable(dest, position)
        dest.writeString(title)
        for (f in floatArrayOf(anchorU, anchorV, rotation, infoWindowAnchorU, infoWindowAnchorV, alpha)) dest.writeFloat(f)
        dest.writeBoolean(visible)
        dest.writeBoolean(flat)
        dest.writeInt(collisionBehavior)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<MarkerParams> {
            override fun createFromParcel(source: Parcel) = MarkerParams().apply {
                position = ParcelUtils.readParcelable(source, LatLng.CREATOR)
                title = source.readString()
                anchorU = source.readFloat(); anchorV = source.readFloat(); rotation = source.readFloat()
                infoWindowAnchorU = source.readFloat(); infoWindowAnchorV = source.readFloat(); alpha = source.readFloat()
                visible = source.readBoolean(); flat = source.readBoolean(); collisionBehavior = source.readInt()
            }
            override fun newArray(size: Int) = arrayOfNulls<MarkerParams>(size)
        }
    }
}
